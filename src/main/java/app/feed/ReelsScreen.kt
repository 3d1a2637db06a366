/*
 * Reels screen that shows the reels content as its bottom item and registers the share sheet under
 * reelsShareInterface. The companion Screen resolves the user's feed_page settings, builds one
 * ReelsScreen, marks it visible and draws it. showShareDialog links the screen to the sheet by
 * saving the post id before it opens the sheet that reads that id.
 */
package app.feed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.repo.PostRepo
import app.screen.BottomSheetComponentType
import app.screen.ComponentSlot
import app.screen.DialogSpec
import app.screen.ScreenFactory
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.share.reelsShareInterface
import com.dalriza.sanatan.data.FeedPageExtra
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Screen for viewing reels.
 */
class ReelsScreen(
    state: ScreenState,
    userContext: UserContext,
    feedPageExtraConfig: FeedPageExtra,
    val reelId: String
) : UserScreen(state, userContext) {

    // The reel the pager starts at; the likes and views are sent in scope.
    val firstPost: String get() = reelId
    /**
     * Each screen instance has its own scope, and work launched in it runs on the IO dispatcher.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    // Video plays only while the share sheet is closed.
    fun isBottomSheetOpen() = screenState.bottomSheet.value != BottomSheetComponentType.NONE

    /**
     * The id must be set before the sheet opens, because BottomSheetContent reads selectedId when
     * it first composes.
     */
    fun showShareDialog(post: Post) {
        userContext.viewModel.selectedId = post._id
        setNavigationState(reelsShareInterface)
    }

    override fun getFooterLinks(): List<ComponentSlot> {
        return listOf(ComponentSlot(reelsShareInterface) { BottomSheetContent(this@ReelsScreen) })
    }
    
    override fun getBottomItems(): List<DialogSpec> {
        return listOf(DialogSpec(content = { reelsScreen() }))
    }

    companion object {
        @Composable
        fun Screen(
            userContext: UserContext,
            reelId: String
        ) {
            val state = ScreenFactory.rememberScreenState("ReelsScreen")
            val feedPageExtraConfig = PostRepo.UserPostResolver.resolveUserPost(
                userContext.user,
                "feed_page"
            )?.feedPageExtra()
            
            if (feedPageExtraConfig != null) {
                // Built only once per composition, so later reelId or userContext values are
                // ignored; nothing is shown while the settings are null.
                remember {
                    ReelsScreen(state, userContext, feedPageExtraConfig, reelId).apply {
                        setVisible(true)
                    }
                }.Content()
            }
        }
    }
}
