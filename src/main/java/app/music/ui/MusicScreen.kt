package app.music.ui

import androidx.compose.runtime.Composable
import app.repo.PostRepo
import app.screen.DialogSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import com.dalriza.sanatan.data.MusicPageExtra

/**
 * Music landing screen. Its only dialog is the page header.
 */
class MusicScreen(
    state: ScreenState,
    userContext: UserContext,
    val extra: MusicPageExtra
) : UserScreen(state, userContext) {

    override fun dialogs() = listOf(
        DialogSpec { MusicPageHeader(this@MusicScreen) }
    )

    override fun bottomSheets() = listOf(
        topBarComponent()
    )

    companion object MusicScreenContent {
        @Composable
        fun render(
            userContext: UserContext
        ) {
            val state = rememberScreenState("MusicScreen")

            // This is the same "music_page" lookup as MusicPageScreen. With no extra, nothing is
            // drawn.
            val extra =
                PostRepo.resolveUserPost(
                    userContext.user,
                    "music_page"
                )?.musicPageExtra()

            extra?.let {
                // Not remembered, so a new MusicScreen is built each time render recomposes.
                MusicScreen(
                    state = state,
                    userContext = userContext,
                    extra = it
                ).Content()
            }
        }
    }
}
