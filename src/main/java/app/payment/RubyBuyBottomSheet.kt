/*
 * Renders the plan purchase sheet by handing the screen's selected option, its title text and its
 * option lookup and buy callbacks to UpiBuyList.
 */
package app.payment

import androidx.compose.runtime.Composable
import app.post.ui.RubyStatusScreen
import app.screen.BottomSheetScope

class RubyBuyBottomSheet(private val state: RubyStatusScreen) {
    @Composable
    fun Content(scope: BottomSheetScope) {
        val optionId = state.sewState.value
        val title = state.pageExtra.upi_title ?: ""
        state.UpiBuyList(optionId, title, "false", state::getOption, state::buy)
    }
}
