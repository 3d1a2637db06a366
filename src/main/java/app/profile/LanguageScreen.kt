/*
 * Shows the language picker as a screen. The companion's invoke remembers a screen state named
 * "LanguageScreen", wraps it in a new LanguageScreen and renders it. The screen's one bottom item
 * is a dialog holding LanguageContent.
 */
package app.profile

import androidx.compose.runtime.Composable
import app.screen.DialogSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState

class LanguageScreen(
    state: ScreenState,
    userContext: UserContext
) : UserScreen(state, userContext) {

    companion object Companion {

        @Composable
        operator fun invoke(userContext: UserContext) {
            val state = rememberScreenState("LanguageScreen")
            // Only the state is remembered, so a new screen object is built on each recomposition.
            LanguageScreen(state, userContext).Content()
        }
    }

    override fun getBottomItems(): List<DialogSpec> {
        return listOf(
            DialogSpec(
                content = {
                    LanguageContent()
                }
            )
        )
    }
}
