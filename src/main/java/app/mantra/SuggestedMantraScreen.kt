package app.mantra

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import app.actions.SupportUtils
import app.effects.backgroundBlur
import app.repo.PostRepo
import app.screen.BackgroundComponent
import app.screen.MainComponent
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.createDefaultState
import app.theme.AppColors
import app.theme.colorWithAlpha
import app.theme.screenBackgroundBrush
import app.viewer.DfileView
import app.audio.ViewerContext
import com.dalriza.sanatan.data.MantraPageExtra

/**
 * The screen is only built when a MantraPageExtra exists, because show() renders nothing
 * otherwise.
 */
class SuggestedMantraScreen(state: ScreenState, userContext: UserContext, val mantraPageExtra: MantraPageExtra) :
    UserScreen(state, userContext) {


    override fun getTabs() = listOf(
        BackgroundComponent {
            // When background images are turned off, the plain theme brush fills the screen and no
            // post lookup runs.
            if (!isBackgroundImageEnabled()) {
                Box(Modifier.fillMaxSize().background(screenBackgroundBrush))
            } else {
                Box(Modifier.fillMaxSize()) {
                    // A missing preference becomes an empty id, so the remember key below is never
                    // null.
                    val problemPostId = SupportUtils.sharedPreferences.getString("PROBLEM_POST_ID", null) ?: ""
                    // The lookup is keyed on the id, so it runs again only when the stored id
                    // changes. The state stays null until the post arrives.
                    val solutionPost = remember(problemPostId) { PostRepo.getPostById(problemPostId) }
                        .observeAsState(null).value
                    // While the post is unresolved, this box draws nothing.
                    if (solutionPost != null) {
                        // Blurred post image covered by a fading overlay
                        Box(Modifier.fillMaxSize().backgroundBlur(30)) {
                            val viewerContext = ViewerContext.rememberViewerContext(solutionPost, false)
                            // Crop fills the blurred area completely instead of leaving letterbox
                            // bars.
                            viewerContext.contentScale = ContentScale.Crop
                            DfileView(viewerContext = viewerContext)
                            val baseColor = AppColors.background
                            // The overlay runs from 70% alpha at the top to fully opaque at the
                            // bottom, so the lower content sits on a solid background.
                            Box(
                                Modifier.fillMaxSize().background(
                                    Brush.verticalGradient(
                                        0.0f to colorWithAlpha(0.7f, baseColor),
                                        1.0f to baseColor
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    )

    override fun getNavItems() = listOf(
        MainComponent { SuggestedMantraContent(this@SuggestedMantraScreen) }
    )

    override fun getBottomItems() = listOf(bottomComponent())

    companion object {
        @Composable
        fun show(userContext: UserContext) {
            val state = createDefaultState("SuggestedMantraScreen")
            // With no user post or no extra, nothing is rendered.
            val userPost = PostRepo.resolveUserPost(userContext.user, "mantra2_page")
            val mantraPageExtra = userPost?.mantraPageExtra()
            if (mantraPageExtra != null) {
                SuggestedMantraScreen(state, userContext, mantraPageExtra).render()
            }
        }

    }
}
