/*
 * Renders the leave/follow modal for a GodProfileScreen: its title comes from the screen's
 * godPageExtra, and its single icon asks that screen to show the unfollow dialog.
 */
package app.wallpaper

import androidx.compose.runtime.Composable
import app.screen.ScreenContent
import app.ui.components.IconActionItem
import com.dalriza.sanatan.R

class LeaveFollowModalContent(private val screen: GodProfileScreen) {
    @Composable
    fun Content() {
        val leaveFollow = screen.godPageExtra.leave_follow
        ScreenContent(
            title = leaveFollow, icon = null, icons = listOf(IconActionItem(
                R.drawable.person_cancel_24px,
                onClick = {
                    screen.showDialog(GodProfileScreen.unfollowDialogKey)
                }
            ))
        )
    }
}
