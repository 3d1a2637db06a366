/*
 * Resolves a post for the current user and, when that post yields a status-profile extra, shows a
 * profile edit screen built from it. The screen supplies a footer photo sheet, a StatusProfileEdit
 * dialog, a top bar, and a camera overlay added after the inherited side items. Composing
 * InitExtras sets imageListener, which getSideItems hands to the camera overlay, so InitExtras
 * must be composed before getSideItems runs.
 */
package app.status

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.camera.CameraComponent
import app.dfile.UploadKind
import app.mantra.ComponentBuilder
import app.repo.PostRepo
import app.repo.UserRepository
import app.screen.BottomSheetComponentType
import app.screen.BottomSheetSpec
import app.screen.ComponentSlot
import app.screen.DialogSpec
import app.screen.OverlaySpec
import app.screen.rememberScreenState
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.upload.PostUploader
import com.dalriza.sanatan.data.StatusProfileExtra

class ProfileEditScreen(
    state: ScreenState,
    userContext: UserContext,
    val profileExtra: StatusProfileExtra

) : UserScreen(state, userContext) {

    companion object {
        val screenHost = ScreenHost()
        val setPhotoAction = BottomSheetComponentType("SET_PHOTO")
    }

    class ScreenHost {
        @Composable
        fun renderContent(
            userContext: UserContext
        ){
            val user = userContext.user
            val post = PostRepo.UserPostResolver.resolveUserPost(user,"status_profile_edit_page")
            val resolvedExtra = post?.statusEditProfileExtra()
            // When the post or its extra is missing, nothing is rendered.
            if ( resolvedExtra != null){
                val screenState = rememberScreenState("ProfileEditScreen")
                // Keyed only on user, so the screen keeps the extra captured at creation even if a
                // later recomposition resolves a different one.
                val screen = remember(user) {
                    ProfileEditScreen(
                        state = screenState,
                        userContext = userContext,
                        profileExtra = resolvedExtra
                    )
                }
                screen.Content()
            }
        }
    }

    /**
     * This is assigned only when InitExtras is composed. getSideItems reads it, so calling that
     * first throws UninitializedPropertyAccessException.
     */
    lateinit var imageListener: suspend (List<Uri>) -> Unit

    @Composable
    override fun InitExtras() {
        // Uploads the picked image as the new profile picture, then closes the camera overlay
        val context = LocalContext.current
        // With no keys, the lambda is built once and keeps the context from the first composition.
        imageListener = remember<suspend (List<Uri>) -> Unit> {
            { images ->
                val profilePic = PostUploader.upload(
                    getUserId(),
                    userContext.user.lang,
                    context,
                    images,
                    UploadKind.PROFILE_PIC,
                    System.currentTimeMillis()
                )
                // An empty upload result skips saving and the profile update, but the overlay and
                // sheet are still closed.
                if(profilePic.isNotEmpty()){
                    val pf = profilePic[0]
                    PostRepo.postDao.insertPosts(pf)
                    // Only the first uploaded post is stored and used as the picture, even if
                    // several images were picked.
                    UserRepository.instance.updateProfilePicture(profilePic[0]._id)
                }
                removeOverlay(CameraComponent.CAMERA_OVERLAY_TAB)
                setNavigationState(BottomSheetComponentType.NONE)
            }
        }
    }

    override fun getFooterLinks(): List<ComponentSlot> {
        // The photo sheet: camera and gallery options
        return listOf(ComponentSlot(setPhotoAction) { ComponentBuilder(this@ProfileEditScreen, 2).render() })
    }

    override fun getBottomItems(): List<DialogSpec> {
        return listOf(DialogSpec { StatusProfileEdit() })
    }
    override fun getSideItems(): List<OverlaySpec> {
        // Evaluating this reads imageListener, so it depends on InitExtras having been composed.
        return super.getSideItems() + CameraComponent.create(imageListener)
    }

    override fun getNavItems(): List<BottomSheetSpec> {
        return listOf(topBarComponent())
    }
}
