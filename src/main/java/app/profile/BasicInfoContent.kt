package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.screen.MainComponentScope

/**
 * Dialog body: places profileInfo for the page inside one column, centred horizontally.
 */
class BasicInfoContent(
    val page: BasicInfoPage
) {
    @Composable
    operator fun invoke(mainComponentScope: MainComponentScope) {
        Column(Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            page.profileInfo()
        }
    }
}
