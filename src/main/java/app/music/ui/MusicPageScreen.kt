/*
 * Builds the single-track music page from the user's resolved music_page post. render turns that
 * post into a MusicPageExtra and, only when one exists, creates and remembers a MusicPageScreen
 * for the given section and musicId, giving it the view model's helper as its player. The screen
 * fills each of UserScreen's slot lists with one entry: a Background tab, a ShareBottomSheet
 * footer bound to shareInterface, a Main dialog and the top bar.
 */
package app.music.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import app.mantra.BindViewModel
import app.mantra.MusicBasePlayer
import app.repo.PostRepo
import app.screen.ComponentSlot
import app.screen.DialogSpec
import app.screen.ScreenSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import app.share.shareInterface
import com.dalriza.sanatan.data.MusicPageExtra

class MusicPageScreen(
    state: ScreenState,
    userContext: UserContext,
    val section: String,
    val musicId: String,
    val extra: MusicPageExtra,
    val player: MusicBasePlayer
) : UserScreen(state, userContext) {

    override fun getTabs() = listOf(
        ScreenSpec { Background(this@MusicPageScreen) }
    )

    override fun getFooterLinks() = listOf(
        ComponentSlot(shareInterface) { ShareBottomSheet(this@MusicPageScreen) }
    )

    override fun getBottomItems() = listOf(
        DialogSpec { Main(this@MusicPageScreen) }
    )

    override fun getNavItems() = listOf(
        topBarComponent()
    )

    companion object MusicPageContent {
        @Composable
        fun render(
            userContext: UserContext,
            section: String,
            musicId: String
        ) {
            val state = rememberScreenState("MusicPlayer")

            val user = userContext.user

            // Null whenever resolveUserPost returns null; then no screen is built and only
            // BindViewModel below runs.
            val extra =
                PostRepo.UserPostResolver.resolveUserPost(
                    user,
                    "music_page"
                )?.musicPageExtra()

            val viewModel = userContext.viewModel

            extra?.let {
                // Keyed on user, section and musicId, so a new section or musicId builds a new
                // screen instance and its content starts anew.
                key(user, section, musicId) {
                    remember {
                        // remember has no key of its own, so a changed extra under the same user,
                        // section and musicId keeps the earlier screen instance.
                        MusicPageScreen(
                            state = state,
                            userContext = userContext,
                            section = section,
                            musicId = musicId,
                            extra = it,
                            player = viewModel.helper
                        )
                    }.Content()
                }
            }

            BindViewModel(viewModel)
        }
    }

}
