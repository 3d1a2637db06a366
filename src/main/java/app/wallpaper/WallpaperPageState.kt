/*
 * Defines a wallpaper screen state built on UserScreen, together with the composable entry that
 * creates it. WallpaperPage resolves the user's post for the wallpaper page, remembers one state
 * per user, godName and title, marks that state visible and composes its content. The state
 * supplies one tab showing Wallpaper, one footer slot from LiveWallpaperShare's bottom sheet and
 * one nav item from the top bar.
 */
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

class WallpaperPageState(
    state: ScreenState,
    userContext: UserContext,
    val godName: String,
    var screenTitle2: String,
    val extra: WallpaperPageExtra,
) : UserScreen(state, userContext) {
    init {
        mutableStateOf<Any?>(null)
    }

    companion object {
        @Composable
        fun WallpaperPage(userContext: UserContext, godName: String, screenTitle: String) {
            val state = ScreenFactory.rememberScreenState("Wallpaper")
            val user = userContext.user
            // When no post resolves or the post has no wallpaper extra, only SecureScreen is
            // composed.
            val post = PostRepo.UserPostResolver.resolveUserPost(user, "wallpaper_page")
            // A null post short-circuits through ?. so extra is null as well.
            val extra = post?.wallPaperExtra()
            if (extra != null) {
                // Recreated when the user, godName or screenTitle changes.
                val pageState = remember(user, godName, screenTitle) {
                    // A change to extra alone keeps the first state and its values.
                    val created =
                        WallpaperPageState(
                            state = state,
                            userContext = userContext,
                            godName = godName,
                            screenTitle2 = screenTitle,
                            extra = extra,
                        )
                    // setVisible runs only inside the remember block, so it happens once per
                    // remembered state and not on each recomposition.
                    created.setVisible(true)
                    created
                }
                pageState.Content()
            }
            // SecureScreen is composed on every path, after the page content when that content
            // exists.
            SecureScreen()
        }
    }

    override fun getTabs(): List<ScreenSpec> {
        return listOf(
            ScreenSpec(
                content = {
                    Wallpaper()
                }
            )
        )
    }

    override fun getFooterLinks(): List<ComponentSlot> {
        return listOf(LiveWallpaperShare.createBottomSheet(this))
    }

    override fun getNavItems(): List<BottomSheetSpec> {
        return listOf(topBarComponent())
    }
}
