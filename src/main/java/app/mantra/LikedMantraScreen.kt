/*
 * Shows the liked-mantra screen. render resolves the user's post for the "mantra2_page" key and
 * takes its MantraPageExtra. It then builds a screen whose only bottom item draws
 * LikedMantraContent with the screen itself, and whose only nav item is topBarComponent(). If
 * either lookup gives null, nothing is drawn.
 */
package app.mantra

import androidx.compose.runtime.Composable
import app.repo.PostRepo
import app.screen.MainComponent
import app.screen.ScreenFactory
import app.screen.ScreenState
import app.screen.TopBarComponent
import app.screen.UserContext
import app.screen.UserScreen
import com.dalriza.sanatan.data.MantraPageExtra

class LikedMantraScreen(
    state: ScreenState,
    userContext: UserContext,
    val mantraPageExtra: MantraPageExtra
) : UserScreen(state, userContext) {

    override fun getBottomItems(): List<MainComponent> = listOf(
        MainComponent {
            LikedMantraContent(this@LikedMantraScreen)
        }
    )

    override fun getNavItems(): List<TopBarComponent> = listOf(
        topBarComponent()
    )

    companion object LikedMantraScreenHost {

        @Composable
        fun render(userContext: UserContext) {
            // The screen state is requested before the early returns, so it is taken on every
            // composition, even when nothing ends up drawn.
            val screen = ScreenFactory.rememberScreenState("LikedMantraScreen")
            val userPost = PostRepo.UserPostResolver.resolveUserPost(userContext.user,"mantra2_page") ?: return
            val extra = userPost.mantraPageExtra() ?: return
            // A new LikedMantraScreen is built on every recomposition of render.
            LikedMantraScreen(screen, userContext, extra).Content()
        }
    }
}
