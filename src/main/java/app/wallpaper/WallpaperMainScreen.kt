/*
 * Main wallpaper screen. Content resolves the user's "wallpaper_page" post and takes its wallpaper
 * extra, which is null when no post resolves, then builds the screen with it. The screen shows
 * topBarComponent, with the page sections in a DialogSpec, and openWallpaper routes a chosen post
 * to the wallpaper pager.
 */
package app.wallpaper

import androidx.compose.runtime.Composable
import app.repo.PostRepo
import app.screen.DialogSpec
import app.screen.ScreenFactory
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.BottomSheetSpec
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.WallpaperPageExtra

class WallpaperMainScreen(
    state: ScreenState,
    userContext: UserContext,
    val extra: WallpaperPageExtra?,
): UserScreen(state, userContext) {
    override fun getNavItems(): List<BottomSheetSpec> {
        return listOf(topBarComponent())
    }

    companion object {
        @Composable
        fun Content(userContext: UserContext) {
            val currentPost = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "wallpaper_page")
            val extra = currentPost?.wallPaperExtra()
            val screenState = ScreenFactory.rememberScreenState("WallpaperMainScreen")
            WallpaperMainScreen(screenState, userContext, extra).Content()
        }
    }

    /** Opens the wallpaper pager at this post; the god segment is the given tag, else the post's first topic. */
    fun openWallpaper(post: Post, tag: String = post.topics?.firstOrNull() ?: "") {
        // For topics ["forest"] and id "a1" the route is "wallpaper/forest/a1"; with no topics and
        // no tag it becomes "wallpaper//a1".
        navigate("wallpaper/$tag/${post._id}")
    }

    override fun getBottomItems(): List<DialogSpec> {
        return listOf(
            DialogSpec({ renderPageSections() })
        )
    }

}
