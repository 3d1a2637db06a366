/*
 * Draws one item of a lazy post list at nine tenths of itemSize in height. It collects the entries
 * of sourcePosts that share the id of the post at this index, sorted with NewestFirstComparator.
 * It then shows one of three views: PostStatus when nothing matches, a pager with an indicator
 * over the matches when the first match has data, or AiWaitStatus otherwise.
 */
package app.post.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.screen.BottomSheetComponentType
import app.ui.components.PagerIndicator
import app.audio.playback.ColorPalette
import com.dalriza.sanatan.data.Post

class PostItemContent(
    val itemSize: Float,
    val selectedIndex: State<Int?>,
    val model: RubyStatusScreen,
    val posts: List<Post>,
    val sourcePosts: List<Post>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The item is current only when it is selected, the model reports no multiple overlays and
        // no bottom sheet is open. For example, with index 3 selected and a sheet showing, item 3
        // gets false.
        val isCurrent = selectedIndex.value == index &&
            !model.hasMultipleOverlays() &&
            model.screenState.bottomSheet.value == BottomSheetComponentType.NONE
        val post = posts[index]
        // Keyed on post and sourcePosts, so the filter and sort run again only when one of them
        // changes.
        val list = remember(post, sourcePosts) {
            sourcePosts
                .filter { it._id == post._id }
                .sortedWith(NewestFirstComparator())
        }
        // For an itemSize of 400 the column is 360 dp tall, and the inner box keeps a 9:16
        // width-to-height ratio.
        Column(
            modifier = Modifier.fillMaxWidth().height((itemSize * 9f / 10f).dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(1f).aspectRatio(0.5625f),
                contentAlignment = Alignment.Center,
            ) {
                if (list.isEmpty()) {
                    PostStatus(model, post, isCurrent)
                } else if (list[0].data != "") {
                    // The lambda reads list.size, so the page count follows the matched entries.
                    val pagerState = rememberPagerState { list.size }
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                            PostPagerPage(pagerState, list, model, isCurrent, post)(this, page)
                        }
                        Box(modifier = Modifier.padding(bottom = 8.dp)) {
                            PagerIndicator(pagerState, list.size, activeColor = ColorPalette.SaffronColors.saffronGlow)
                        }
                    }
                } else {
                    AiWaitStatus(model)
                }
            }
        }
    }
}
