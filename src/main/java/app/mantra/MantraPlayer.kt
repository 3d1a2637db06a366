/*
 * A UserScreen for the mantra player route. Its main component draws the player through
 * ComponentRenderer, and its footer registers the loop-count sheet CountOptions under countSheet.
 * play_times opens that sheet by setting the navigation state to the same countSheet. The page
 * extra comes from the user's mantra2_page post, and ready tells the UI once the loop count is in
 * place.
 */
package app.mantra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.repo.PostRepo
import app.screen.BottomSheetComponentType
import app.screen.ComponentSlot
import app.screen.MainComponent
import app.screen.ScreenFactory
import app.screen.ScreenState
import app.screen.TopBarComponent
import app.screen.UserContext
import app.screen.UserScreen
import com.dalriza.sanatan.data.MantraPageExtra

/**
 * Plays the mantra mantraId of album albumId through the app's one controller, with the loop
 * count sheet that play_times opens.
 */
class MantraPlayer(
    state: ScreenState,
    userContext: UserContext,
    val pageExtra: MantraPageExtra?,
    val albumId: String,
    val mantraId: String,
) : UserScreen(state, userContext) {

    /**
     * A getter, so every read returns the view model's current helper.
     */
    val player: MusicBasePlayer
        get() = userContext.viewModel.helper

    /**
     * Set once the saved loop count has reached the player.
     */
    val ready = mutableStateOf(false)

    fun setReady(value: Boolean) {
        ready.value = value
    }

    fun play_times() {
        // Uses the same countSheet object that getFooterLinks pairs with CountOptions.
        setNavigationState(countSheet)
    }

    override fun getNavItems(): List<TopBarComponent> = listOf(topBarComponent())

    /**
     * The renderer is built for this screen with index 0.
     */
    override fun getBottomItems(): List<MainComponent> = listOf(
        MainComponent { ComponentRenderer(this@MantraPlayer, 0).render() }
    )

    override fun getFooterLinks(): List<ComponentSlot> = listOf(
        ComponentSlot(countSheet) { CountOptions() }
    )

    companion object {
        // A single instance in the companion, so the opener and the footer slot refer to the same
        // object.
        val countSheet = BottomSheetComponentType("MANTRA_COUNT")

        @Composable
        fun Content(userContext: UserContext, albumId: String, postId: String) {
            val state = ScreenFactory.rememberScreenState("MantraPlayer")
            // Resolved on every recomposition, not remembered. A missing post or extra gives a
            // null pageExtra, which then changes the key below.
            val extra = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "mantra2_page")?.mantraPageExtra()
            // One screen per album and mantra; a new route argument or page extra builds a new one.
            val screen = remember(albumId, postId, extra) { MantraPlayer(state, userContext, extra, albumId, postId) }
            screen.Content()
        }
    }
}
