/*
 * Suggests mantras for a problem the user describes. show builds the screen only when the resolved
 * "mantra2_page" post carries a MantraPageExtra. A solution request first checks premium status,
 * then passes the premium content gate, then launches a coroutine that fetches the problem's
 * weight. sortByWeight ranks posts against that weight. The background tab switches on
 * resultsShown, set through setActive: it shows the hero gradient, or the blurred image of the
 * post whose id is stored under "PROBLEM_POST_ID" in shared preferences.
 */
package app.mantra

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import app.core.sharedPreferences
import app.repo.PostRepo
import app.screen.MainComponent
import app.screen.ScreenSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import app.audio.playback.ColorPalette
import app.audio.playback.ColorUtils
import app.audio.playback.GradientBrushes
import app.audio.DfileView
import app.audio.ViewerContext
import com.dalriza.sanatan.data.MantraPageExtra
import com.dalriza.sanatan.data.MantraWeight
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SuggestedMantraScreen(state: ScreenState, userContext: UserContext, val mantraPageExtra: MantraPageExtra) :
    UserScreen(state, userContext) {

    /**
     * True while the suggestion results are shown; the background then shows the problem post's
     * image.
     */
    private val resultsShown = mutableStateOf(false)

    /**
     * resultsShown is Compose state, so the background recomposes when setActive changes it.
     */
    fun isBackgroundImageEnabled() = resultsShown.value

    fun setActive(value: Boolean) {
        resultsShown.value = value
    }

    /**
     * Users without premium are asked to unlock first; premium users get the weight at once.
     */
    fun requestSolution(problem: String, scope: CoroutineScope, onVipRequired: () -> Unit, onSolution: (MantraWeight?) -> Unit) {
        // Non-premium users only trigger onVipRequired; no fetch starts and onSolution is not
        // called.
        if (!userContext.user.isPremium()) {
            onVipRequired()
            return
        }
        unlockVip(scope, problem, onSolution)
    }

    /**
     * Behind the premium gate, fetches the problem's weight (GET ai/problem/weight); onSolution
     * gets it, or null when the fetch failed.
     */
    fun unlockVip(scope: CoroutineScope, problem: String, onSolution: (MantraWeight?) -> Unit) {
        requestPremiumContent("mantra") {
            // Each request gets a fresh holder, and the callback reads it at call time, so
            // onSolution sees whatever the fetch stored by then.
            val weightState = mutableStateOf<MantraWeight?>(null)
            scope.launch {
                fetchWeightCoroutine({ onSolution(weightState.value) }, problem, this@SuggestedMantraScreen, weightState)
            }
        }
    }

    /**
     * The at most 5 posts whose tag weights score highest against the weight's labels: the sum of
     * label weight times tag weight over the post's tags.
     */
    fun sortByWeight(posts: List<Post>, weight: MantraWeight?): List<Post> {
        // If the weight has duplicate labels, associate keeps the last one; labels the weight
        // lacks score 0.0.
        val weightsByLabel = (weight?.tags ?: emptyList()).associate { it.label to it.weight }
        return posts.map { post ->
            val tagsWeight = post.mantraExtra()?.getTagsWeight() ?: emptyMap()
            // For example, weight {calm 0.8, health 0.5} and post tags {calm 2.0, wealth 1.0} give
            // 0.8×2.0 + 0×1.0 = 1.6; a post without mantraExtra scores 0.0. sortedWith is stable,
            // so tied posts keep their input order, and fewer than 5 posts are all returned.
            tagsWeight.entries.sumOf { (label, w) -> (weightsByLabel[label] ?: 0.0) * w } to post
        }.sortedWith(WeightComparator<Any>()).take(5).map { it.second }
    }

    override fun getTabs() = listOf(
        ScreenSpec {
            if (!isBackgroundImageEnabled()) {
                Box(Modifier.fillMaxSize().background(GradientBrushes.heroGradient))
            } else {
                Box(Modifier.fillMaxSize()) {
                    // The id is re-read from preferences on each recomposition of this branch;
                    // remember keyed on it repeats the post lookup only when the stored id
                    // changes.
                    val problemPostId = sharedPreferences.getString("PROBLEM_POST_ID", null) ?: ""
                    val solutionPost = remember(problemPostId) { PostRepo.getPostById(problemPostId) }
                        .observeAsState(null).value
                    // Until the post arrives, this branch draws nothing over the full-size box.
                    if (solutionPost != null) {
                        // Blurred post image covered by a fading overlay
                        Box(Modifier.fillMaxSize().blur(30.dp)) {
                            val viewerContext = ViewerContext.rememberViewerContext(solutionPost, false)
                            // Crop scaling makes the image cover the whole screen whatever its
                            // aspect ratio.
                            viewerContext.contentScale = ContentScale.Crop
                            DfileView(viewerContext = viewerContext)
                            val baseColor = ColorPalette.MaterialColors.white
                            // The overlay sits inside the blurred box, and its white shades from
                            // 0.7 alpha at the top to opaque at the bottom.
                            Box(
                                Modifier.fillMaxSize().background(
                                    Brush.verticalGradient(
                                        0.0f to ColorUtils.withAlpha(0.7f, baseColor),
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

    override fun getNavItems() = listOf(topBarComponent())

    override fun getBottomItems() = listOf(
        MainComponent { SolutionInput() }
    )

    companion object {
        @Composable
        fun show(userContext: UserContext) {
            val state = rememberScreenState("SuggestedMantraScreen")
            val userPost = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "mantra2_page")
            val mantraPageExtra = userPost?.mantraPageExtra()
            // Without a MantraPageExtra the screen is not composed at all.
            if (mantraPageExtra != null) {
                SuggestedMantraScreen(state, userContext, mantraPageExtra).Content()
            }
        }

    }
}
