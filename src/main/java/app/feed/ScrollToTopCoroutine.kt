package app.feed

import androidx.compose.foundation.lazy.LazyListState
import app.screen.ScreenContainer

internal class ScrollToTopCoroutine(
    private val scrollState: LazyListState,
    private val screen: ScreenContainer,
) {
    suspend operator fun invoke() {
        // Jumps with no animation, then resets the feed's own scroll position.
        scrollState.scrollToItem(0)
        screen.userContext.viewModel.homeFeed.scrollToTop()
    }
}
