/*
 * Builds a notification screen from the post stored under "notification_page" for the user's
 * language. The companion's invoke observes that post's LiveData and derives its notification
 * extra. It creates and renders the screen only once that extra is non-null. The screen shows
 * NotificationScreenContent in one dialog, has no tabs and uses the top bar as its one nav item.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.repo.PostRepo
import app.screen.BottomSheetSpec
import app.screen.DialogSpec
import app.screen.ScreenSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import com.dalriza.sanatan.data.NotificationExtra

class NotificationScreen(
    state: ScreenState,
    userContext: UserContext,
    val extra: NotificationExtra
) : UserScreen(state, userContext) {

    companion object {
        @Composable
        operator fun invoke(userContext: UserContext) {
            val screenState = rememberScreenState("screen")
            val post = remember { PostRepo.getPostLiveData(userContext.user.lang, "notification_page") }
                .observeAsState(null)
            // Recomputed only when the observed post changes; stays null while the post has not
            // loaded or has no extra.
            val extra = remember(post.value) {
                post.value?.notificationExtra()
            }
            if (extra != null) {
                // Remembered without keys, so the first non-null extra stays bound to the screen
                // even if the post later changes.
                remember { NotificationScreen(screenState, userContext, extra) }.Content()
            }
        }
    }

    override fun getBottomItems(): List<DialogSpec> {
        return listOf(DialogSpec(content = { NotificationScreenContent(this@NotificationScreen) }))
    }

    /**
     * This screen has no background.
     */
    override fun getTabs(): List<ScreenSpec> = emptyList()

    override fun getNavItems(): List<BottomSheetSpec> = listOf(topBarComponent())
}
