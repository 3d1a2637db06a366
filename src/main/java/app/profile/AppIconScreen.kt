/*
 * Builds the app-icon page screen. The composable entry looks up the user's "app_icon_page" post
 * and reads its app icon extra, and only when both exist does it build the screen and render its
 * Content. The screen puts AppIconSection in its bottom slot and the shared top bar component in
 * its nav slot.
 */
package app.profile

import androidx.compose.runtime.Composable
import app.repo.PostRepo
import app.screen.MainComponent
import app.screen.ScreenState
import app.screen.TopBarComponent
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import com.dalriza.sanatan.data.AppIconPageExtra

class AppIconScreen(
    state: ScreenState,
    appContext: UserContext,
    val appIconExtra: AppIconPageExtra
) : UserScreen(state, appContext) {

    companion object {
        @Composable
        fun content(appContext: UserContext) {
            val state = rememberScreenState("AppIconScreen")
            ((PostRepo.UserPostResolver.resolveUserPost(appContext.user, "app_icon_page")?.appIconExtra())
                ?.let { AppIconScreen(state, appContext, it).Content()
            })
        }
    }

    override fun getBottomItems(): List<MainComponent> =
        listOf(MainComponent {
            AppIconSection()
        })

    override fun getNavItems(): List<TopBarComponent> {
        return listOf(topBarComponent())
    }
}
