package app.status

import com.dalriza.sanatan.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.screen.ComponentSlot
import app.screen.DialogSpec
import app.screen.BottomSheetSpec
import app.screen.BottomSheetComponentType
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import app.share.shareInterface
import app.ui.components.BackButton
import app.ui.components.ContextIcon
import app.ui.components.IconActionItem
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.StatusPageExtra
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The status viewer (route status/{godName}/{statusId}): the status with the user's card in each
 * frame style, and its share sheet.
 */
class StatusProfileEditScreen(
    state: ScreenState,
    userContext: UserContext,
    val statusPageExtra: StatusPageExtra,
    val contentId: String,
    val refId: String
) : UserScreen(state, userContext) {
    /** One page per frame style of FrameRenderer.presets. */
    val pagerState = PagerState { FrameRenderer.presets.size }
    /** The status on screen, once loaded. */
    val shownPost = mutableStateOf<Post?>(null)

    companion object {
        /** Shows the screen only when the user's status page post carries extra data. */
        @Composable
        fun StatusPageContent(
            userContext: UserContext,
            contentId: String,
            refId: String,
        ) {
            val user = userContext.user
            val post = PostRepo.UserPostResolver.resolveUserPost(user, "status_page")
            val extra: StatusPageExtra? = post?.statusPageExtra()
            // Without status page extra data nothing is drawn.
            if (extra != null) {
                val state = rememberScreenState("StatusScreen")
                // A new user, contentId or refId rebuilds the screen.
                val screen = remember(user, contentId, refId) { StatusProfileEditScreen(state, userContext, extra, contentId, refId) }
                screen.Content()
            }
        }
    }

    /** Logs a view of the shown status for the user. */
    fun recordView() {
        CoroutineScope(Dispatchers.IO).launch { PostActionRepo.recordAction(getUserId(), refId, PostEventType.VIEW) }
    }

    /** Fetches the shown status from the backend when it is not stored yet. */
    fun showStatus() {
        PostRepo.loadUserPost(refId)
    }

    /** Picks the shown status with the frame of the current page for sharing and opens the share sheet. */
    fun onStatusTap() {
        shownPost.value?.let { select(it) }
    }

    fun select(post: Post) {
        userContext.viewModel.selectedPost.value = post to FrameRenderer.presets[pagerState.currentPage].second
        // Premium stays required where the status page asks for it.
        if (statusPageExtra.premium_enabled) {
            requestPremiumContent("status", post._id) { setNavigationState(shareInterface) }
        } else {
            setNavigationState(shareInterface)
        }
    }

    fun onStatusShared() {
        userContext.viewModel.selectedPost.value?.first?.let { PostActionRepo.sharePost(userContext.user, it) }
        setNavigationState(BottomSheetComponentType.NONE)
    }

    fun onStatusShareDismissed(shareTemplate: MutableState<Post?>) {
        shareTemplate.value = null
        setNavigationState(BottomSheetComponentType.NONE)
    }

    fun openProfileEdit() = navigate("status/profile/edit")

    // The bottom bar is drawn at the end of the main component.
    override fun getBottomItems(): List<DialogSpec> = listOf(DialogSpec {
        Column { Box(Modifier.weight(1f)) { ProfileContent(this@StatusProfileEditScreen) }; ProfileBottom(this@StatusProfileEditScreen) }
    })

    override fun getFooterLinks(): List<ComponentSlot> = listOf(ComponentSlot(shareInterface) { PostBottomSheet(this@StatusProfileEditScreen) })

    override fun getNavItems(): List<BottomSheetSpec> {
        // Row order: back action, weighted gap, edit icon, clickable 48dp title box, then 24dp
        // trailing space.
        return listOf(BottomSheetSpec {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                ContextIcon(BackButton { goBack() })
                Spacer(Modifier.weight(1f))
                ContextIcon(IconActionItem(R.drawable.ic_edit) { openProfileEdit() })
                // Only the 48dp title box is clickable, not the text alone.
                Box(Modifier.height(48.dp).clickable { openProfileEdit() }, contentAlignment = Alignment.Center) {
                    StyledText("Edit Profile", TextStyle.TitleSmallB, color = ColorPalette.MaterialColors.slate)
                }
                Spacer(Modifier.width(24.dp))
            }
        })
    }
}
