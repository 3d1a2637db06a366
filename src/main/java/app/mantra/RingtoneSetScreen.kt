/*
 * Shows one post for setting as a ringtone. The tab loads the post by screenId, then loads its
 * music cover as a separate post and draws it blurred under a white gradient. A LaunchedEffect
 * marks the screen visible once the tab is composed, and isPlayerHidden reads that flag. The
 * bottom item draws PostDetailScreen for this screen and the footer holds a PostBottomSheet. The
 * top bar has only a back button.
 */
package app.mantra

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.audio.DfileView
import app.audio.ViewerContext
import app.music.ui.PostBottomSheet
import app.repo.PostRepo
import app.screen.MainComponent
import app.screen.ScreenFactory
import app.screen.ScreenSpec
import app.screen.ScreenState
import app.screen.TopBarComponent
import app.screen.UserContext
import app.screen.UserScreen
import app.audio.playback.ColorPalette
import app.ui.components.ContextIcon
import app.ui.components.RoundedButton
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.RingtoneExtra

class RingtoneSetScreen(
    state: ScreenState,
    userContext: UserContext,
    val screenId: String,
    val ringtoneExtra: RingtoneExtra
) : UserScreen(state, userContext) {


    override fun getTabs(): List<ScreenSpec> = listOf(
        ScreenSpec {
            Box(Modifier.fillMaxSize()) {
                // Keying remember on screenId keeps one LiveData per id, so recompositions do not
                // fetch again, while a new screenId starts a fresh lookup.
                val liveData = remember(screenId) { PostRepo.getPostById(screenId) }
                // observeAsState starts at null, so the first frames are drawn before the post
                // arrives.
                val post = liveData.observeAsState(null)

                // The cover of the post's music is looked up as a post of its own
                val coverData = remember(post.value) {
                    // The lookup is keyed on the post value, so it restarts when a new post
                    // arrives. While the post, its music extra or its cover is missing, an empty
                    // id is passed.
                    PostRepo.getPostById(post.value?.musicExtra()?.cover ?: "")
                }
                val coverPost = coverData.observeAsState(null).value
                // With no cover post, nothing is drawn behind the content.
                if (coverPost != null) {
                    // Blurred cover image with a gradient overlay
                    Box(Modifier.fillMaxSize().blur(20.dp)) {
                        val image = ViewerContext.rememberViewerContext(coverPost, false)
                        // contentScale is set on the remembered viewer context before DfileView
                        // draws it, so the cover fills the box and crops the overflow.
                        image.contentScale = ContentScale.Crop
                        DfileView(image)
                        // The overlay runs from white at 0.4 alpha at the top to opaque white at
                        // the bottom, fading the cover out downwards.
                        Box(
                            Modifier.fillMaxSize().background(
                                Brush.verticalGradient(
                                    0f to ColorPalette.MaterialColors.white.copy(alpha = 0.4f),
                                    1f to ColorPalette.MaterialColors.white
                                )
                            )
                        )
                    }
                }
                // Keyed on true, the effect runs once when the tab enters composition, not on
                // every recomposition. It sits outside the cover check, so visibility is set even
                // when no cover is found.
                LaunchedEffect(true) {
                    this@RingtoneSetScreen.setVisible(true)
                }
            }
        }
    )


    override fun getFooterLinks() = listOf(PostBottomSheet(this))

    /**
     * The post's own player stays hidden until the screen has become visible.
     */
    fun isPlayerHidden() = !getVisible()


    override fun getBottomItems(): List<MainComponent> = listOf(
        MainComponent { PostDetailScreen(this@RingtoneSetScreen)(this) }
    )


    override fun getNavItems(): List<TopBarComponent> = listOf(
        TopBarComponent {
            Row(
                modifier = Modifier.fillMaxWidth().height(64.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ContextIcon(RoundedButton(R.drawable.ic_back) { goBack() })
                // The weighted spacer fills the rest of the row, so only the back button shows,
                // followed by a fixed 16dp gap.
                Spacer(Modifier.weight(1f))
                Spacer(Modifier.width(16.dp))
            }
        }
    )

    companion object RingtoneSetScreenHost {
        @Composable
        fun render(userContext: UserContext, screenId: String) {
            // The screen state is requested before the early returns, so it is taken even when the
            // post or its extra is missing.
            val state = ScreenFactory.rememberScreenState("RingtoneSetScreen")
            val userPost = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "ringtone") ?: return
            val extra = userPost.ringtoneExtra() ?: return
            // Unlike RingtoneScreen, this screen object is not remembered. It is rebuilt with the
            // given screenId on each recomposition of render.
            val screen = RingtoneSetScreen(state, userContext, screenId, extra)
            screen.Content()
        }
    }
}
