package app.profile

import androidx.compose.runtime.Composable
import app.repo.PostRepo
import app.screen.BottomSheetSpec
import app.screen.ScreenState
import app.screen.TopBarSpec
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
            // Nothing is rendered when the user has no app_icon_page post or the post carries no
            // app-icon extra.
            val state = rememberScreenState("AppIconScreen")
            ((PostRepo.UserPostResolver.resolveUserPost(appContext.user, "app_icon_page")?.appIconExtra())
                ?.let { AppIconScreen(state, appContext, it).Content()
            })
        }
    }

    /**
     * A single bottom sheet that shows the icon choices for this screen.
     */
    override fun getBottomItems(): List<BottomSheetSpec> =
        listOf(BottomSheetSpec {
            AppIconSection()
        })

    override fun getNavItems(): List<TopBarSpec> {
        return listOf(topBarComponent())
    }
}
