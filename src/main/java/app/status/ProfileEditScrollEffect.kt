package app.status

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/** Animates [scrollState] to the page at index 1. */
class ProfileEditScrollEffect(
    private val scrollState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Always targets page 1, regardless of the current page.
        scrollState.animateScrollToPage(1)
    }
}
