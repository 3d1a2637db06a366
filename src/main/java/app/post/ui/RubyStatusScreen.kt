package app.post.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.camera.CameraComponent
import app.camera.CropComponents
import app.camera.CropOverlay
import app.payment.BuyOverlay
import app.payment.RubyBuyBottomSheet
import app.payment.RubyBuyComponents
import app.repo.PostRepo
import app.screen.BottomSheetComponentType
import app.screen.BottomSheetSpec
import app.screen.MainComponent
import app.screen.OverlayComponentType
import app.screen.OverlaySpec
import app.screen.ScreenState
import app.screen.TopBarComponent
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import app.upload.PostUploader
import app.upload.UploadSource
import com.dalriza.sanatan.data.RubyStatusPageExtra

class RubyStatusScreen(
    state: ScreenState,
    userContext: UserContext,
    context: Context,
    val pageExtra: RubyStatusPageExtra
) : UserScreen(state, userContext) {
    val sewState = mutableStateOf("sew")

    // Uploads the picked images as the user's status and selects the first created post
    val imageListener: suspend (List<*>) -> Unit = { images ->
        val user = this.userContext.user
        val posts = PostUploader.upload(
            user._id,
            user.lang,
            context,
            images,
            UploadSource.RUBY_STATUS_PROFILE,
            System.currentTimeMillis()
        )
        if (posts.isNotEmpty()) {
            // Only the first returned post is selected. An empty result keeps the previous
            // selection, yet the camera overlay is still dismissed and the sheet shown.
            selectedPostId.value = posts[0]._id
        }
        dismissOverlay(CameraComponent.OVERLAY_TYPE)
        showBottomSheet(BottomSheetComponentType.DEFAULT)
    }
    val imageUri = mutableStateOf<Uri?>(null)
    /**
     * Declared after imageListener, which reads it only when the listener runs, not during
     * construction.
     */
    val selectedPostId = mutableStateOf("")
    val textState = mutableStateOf("")
    var postId = ""

    companion object {
        val RUBY_SHARE_INTERFACE = BottomSheetComponentType("RUBY_SHARE_INTERFACE")
        val AI_PROFILE_CREATE = OverlayComponentType("AI_PROFILE_CREATE")
        val HISTORY_BOTTOM_SHEET = BottomSheetComponentType("HISTORY_BOTTOM_SHEET")

        @Composable
        fun Content(userContext: UserContext) {
            val state = rememberScreenState("RubyStatusScreen")
            val context = LocalContext.current
            val user = userContext.user
            // Nothing is rendered when the user has no ruby_status_page post or it carries no page
            // extra.
            PostRepo.fetchUserPost(user, "ruby_status_page")?.rubyStatusPageExtra()?.let { pageExtra ->
                val screen = remember(context, user) { RubyStatusScreen(state, userContext, context, pageExtra) }
                // The screen is remembered per context and user, so a changed pageExtra alone does
                // not rebuild it.
                screen.Render()
            }
        }
    }

    override fun getBottomSheets() = listOf(
        BottomSheetSpec(RUBY_SHARE_INTERFACE) { ShareSheet() },
        BottomSheetSpec(RubyBuyComponents.bottomSheetTag) { RubyBuyBottomSheet() },
        BottomSheetSpec(HISTORY_BOTTOM_SHEET) { HistorySheet() }
    )

    override fun getMainComponents() = listOf(
        MainComponent {
            MainContent()
            // Keyed on the user, so the effect restarts and sets loading again whenever the user
            // changes.
            LaunchedEffect(userContext.user, MainComponentsContinuation(this@RubyStatusScreen))
        }
    )

    override fun getOverlays(): List<OverlaySpec> {
        // The crop overlay gets the image picked at the time the overlays are built
        val uri = imageUri.value
        return listOf(
            CameraComponent.overlay(imageListener),
            OverlaySpec(CropComponents.overlayTag) { CropOverlay(uri, imageListener) },
            OverlaySpec(RubyBuyComponents.overlayTag) { BuyOverlay() },
            OverlaySpec(AI_PROFILE_CREATE) { AiProfileCreateOverlay() }
        )
    }

    override fun getTopBarComponents() = listOf(
        TopBarComponent { TopBarContent() }
    )
}
