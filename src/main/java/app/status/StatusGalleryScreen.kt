/*
 * Defines the status gallery as a UserScreen. ScreenHost builds it from a saveable ScreenState and
 * the user context, and its one main component and its top bar come from the overrides. openStatus
 * and openProfileEdit navigate by route string.
 */
package app.status

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.screen.BottomSheetSpec
import app.screen.DialogSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import com.dalriza.sanatan.data.Post

/**
 * The status home (route status): the latest statuses in the user's language. The first visit
 * opens the status profile edit once.
 */
class StatusGalleryScreen(
    state: ScreenState,
    userContext: UserContext,
) : UserScreen(state, userContext) {

    companion object {
        /**
         * One host for all callers; it holds no state of its own, the state lives in the
         * composition.
         */
        val screenHost = ScreenHost()
    }

    class ScreenHost {
        @Composable
        fun Content(userContext: UserContext) {
            val state = rememberScreenState("StatusGalleryScreen")
            // Keyed on the user, like the other status screens.
            val screen = remember(userContext.user) { StatusGalleryScreen(state, userContext) }
            screen.Content()
        }
    }

    /**
     * e.g. a post whose _id is 42 opens "status/all/42".
     */
    fun openStatus(post: Post) = navigate("status/all/" + post._id)

    fun openProfileEdit() = navigate("status/profile/edit")

    /**
     * MainStatusContent built for this screen gives the content, which is invoked with the
     * DialogSpec's receiver.
     */
    override fun getBottomItems(): List<DialogSpec> = listOf(DialogSpec { MainStatusContent(this@StatusGalleryScreen)(this) })

    override fun getNavItems(): List<BottomSheetSpec> = listOf(topBarComponent())
}
