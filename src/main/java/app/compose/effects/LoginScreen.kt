package app.compose.effects

import androidx.compose.runtime.Composable
import app.profile.LegalSheets
import app.screen.CoreScreen
import app.screen.DialogSpec
import app.screen.ScreenFactory
import app.screen.ScreenState
import com.dalriza.sanatan.data.User

class LoginScreen(state: ScreenState, val user: User?) : CoreScreen(state) {

    override fun getFooterLinks() = listOf(
        LegalSheets.createLegalSheet(
            LegalSheets.privacyType,
            "https://app.example/pages/privacy"
        ),
        LegalSheets.createLegalSheet(
            LegalSheets.termsType,
            "https://app.example/pages/terms"
        )
    )

    /**
     * Single main component: LoginView, the language picker and then the sign-in.
     */
    override fun getBottomItems(): List<DialogSpec> = listOf(
        DialogSpec { LoginView(user) }
    )

    companion object LoginScreenHost {
        // Builds the screen on a ScreenState named "LoginScreen" and renders it.
        @Composable
        fun showLoginScreen(user: User?) {
            LoginScreen(ScreenFactory.rememberScreenState("LoginScreen"), user).Content()
        }
    }
}
