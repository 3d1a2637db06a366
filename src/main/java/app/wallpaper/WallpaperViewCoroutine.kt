package app.wallpaper

import androidx.compose.foundation.pager.PagerState
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Records a view of the post at [pageIndex] on the IO dispatcher
 * when that page is the pager's current page.
 */
suspend fun WallpaperViewCoroutine(pagerState: PagerState, pageIndex: Int, page: WallpaperPageState, posts: List<Post>) {
    // The current page is read once. Later page changes do not undo a launched record.
    val currentPage = pagerState.currentPage
    if (currentPage == pageIndex) {
        // The new scope is not tied to the caller, so cancelling the caller does not cancel the
        // write.
        CoroutineScope(Dispatchers.IO).launch {
            ViewEventCoroutine(
                page = page,
                posts = posts,
                pageIndex = pageIndex
            )
        }
    }
}
