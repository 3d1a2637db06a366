package app.compose.effects

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.profile.LegalSheets
import app.screen.CoreScreen
import app.screen.DialogSpec
import app.screen.MainComponentScope
import app.screen.ScreenFactory
import app.screen.ScreenState
import com.dalriza.sanatan.data.User

class LoginScreen(state: ScreenState, val user: User) : CoreScreen(state) {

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
     * Single bottom item. Its body is skipped only when value masked with 0x11 equals 16 and the
     * composer reports skipping; otherwise LoginView is emitted.
     */
    override fun getBottomItems(): List<DialogSpec> = listOf(
        DialogSpec(
            composableLambdaInstance(822645585, true) { component: MainComponentScope, composer: Composer, value: Int ->
                if ((value and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    LoginView(this@LoginScreen, user, composer, 0)
                }
            }
        )
    )

    companion object LoginScreenHost {
        // Builds a fresh ScreenState named "LoginScreen" on every call and renders it. The
        // parameter i is not used.
        fun showLoginScreen(user: User, composer: Composer, i: Int) {
            LoginScreen(ScreenFactory.createState("LoginScreen", composer), user).Content(
                composer,
                0
            )
        }
    }
}
