package app.wallpaper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.repo.PostRepo
import app.screen.BottomSheetSpec
import app.screen.ComponentSlot
import app.screen.ScreenFactory
import app.screen.ScreenSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.ui.components.SecureScreen
import com.dalriza.sanatan.data.WallpaperPageExtra

class WallpaperPageScreen(
    state: ScreenState,
    userContext: UserContext,
    val category: String,
    val extra: WallpaperPageExtra,
) : UserScreen(state, userContext) {

    init {
        mutableStateOf<Any?>(null)
    }

    override fun getTabs(): List<ScreenSpec> {
        return listOf(
            ScreenSpec(content = { Wallpaper() })
        )
    }


    override fun getFooterLinks(): List<ComponentSlot> {
        return listOf(
            LiveWallpaperShare.createBottomSheet(this)
        )
    }

    override fun getNavItems(): List<BottomSheetSpec> {
        return listOf(topBarComponent())
    }

    companion object {
        @Composable
        fun Content(userContext: UserContext, category: String) {

            val screenState = ScreenFactory.rememberScreenState("Wallpaper")
            val userPost = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "wallpaper_page")

            // The screen is built only when a post resolves and carries a wallpaper extra.
            // Otherwise nothing is drawn here except the secure-screen effect below.
            userPost?.wallPaperExtra()?.let { props ->
                val screen = remember(userContext.user, category) {
                    // Keyed on userContext.user and category, so a new extra alone keeps the
                    // existing screen.
                    WallpaperPageScreen(screenState, userContext, category, props).apply {
                        setVisible(true)
                    }
                }
                screen.Content()
            }
            // Runs on every path, including when no wallpaper extra resolves.
            SecureScreen()
        }
    }
}
