package app.feed

import androidx.compose.foundation.lazy.LazyListState
import app.home.HomeScreen

internal class ScrollToTopCoroutine(
    private val scrollState: LazyListState,
    private val screen: HomeScreen,
) {
    suspend operator fun invoke() {
        // Jumps with no animation; the list state is the feed's only scroll position.
        scrollState.scrollToItem(0)
    }
}
