/*
 * Lists ringtones for a chosen god. render resolves the user's "ringtone" post, takes its
 * RingtoneExtra and remembers one RingtoneScreen, so the godName state lives across
 * recompositions. The top bar is titled with the extra's set_ringtone text and GodHeader is the
 * only bottom item. openPost moves to a per-post route.
 */
package app.mantra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.repo.PostRepo
import app.screen.MainComponent
import app.screen.ScreenFactory
import app.screen.ScreenState
import app.screen.TopBarComponent
import app.screen.UserContext
import app.screen.UserScreen
import com.dalriza.sanatan.data.PostWithScore
import com.dalriza.sanatan.data.RingtoneExtra

class RingtoneScreen(
    state: ScreenState,
    userContext: UserContext,
    val ringtoneExtra: RingtoneExtra
) : UserScreen(state, userContext) {

    /**
     * The god whose ringtones are listed; empty until one is picked.
     */
    val godName = mutableStateOf("")

    /**
     * Writing to the mutable state makes composables that read godName recompose with the new
     * name.
     */
    fun onGodSelected(name: String) {
        godName.value = name
    }

    fun openPost(post: PostWithScore) {
        // The route is built from the wrapped post's id, so for id abc it is set/ringtone/abc.
        navigate("set/ringtone/" + post.post._id)
    }

    override fun getNavItems(): List<TopBarComponent> = listOf(topBarWithTitle(ringtoneExtra.set_ringtone))

    override fun getBottomItems(): List<MainComponent> = listOf(
        MainComponent { this@RingtoneScreen.GodHeader() }
    )

    companion object {
        @Composable
        fun render(userContext: UserContext) {
            val userPost = PostRepo.UserPostResolver.resolveUserPost(userContext.user,"ringtone") ?: return
            val extra = userPost.ringtoneExtra()?:return
            val state = ScreenFactory.rememberScreenState("RingtoneScreen")
            // remember with no keys keeps the first screen built here, so later changes to extra
            // or userContext do not replace it.
            val screen = remember { RingtoneScreen(state, userContext, extra) }
            screen.Content()
        }
    }
}
