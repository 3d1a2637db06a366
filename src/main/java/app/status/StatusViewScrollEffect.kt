package app.status

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/** Animates [scrollState] to the page after the current one. */
class StatusViewScrollEffect(
    private val scrollState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val nextPage: Int = scrollState.currentPage + 1
        // Each run advances one page from the current one, e.g. from 2 to 3.
        scrollState.animateScrollToPage(nextPage)
    }
}
