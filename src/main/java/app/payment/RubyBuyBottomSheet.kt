package app.payment

import androidx.compose.runtime.Composable
import app.post.ui.RubyStatusScreen
import app.screen.BottomSheetComponent
import app.screen.BottomSheetScope

class RubyBuyBottomSheet(private val state: RubyStatusScreen) : BottomSheetComponent {
    @Composable
    override fun Content(scope: BottomSheetScope) {
        val optionId = state.sewState.value
        // A missing upi_title falls back to an empty title rather than null.
        val title = state.pageExtra.upi_title ?: ""
        UpiBuyList(state, optionId, title, "false", state::getOption, state::buy)
    }
}
