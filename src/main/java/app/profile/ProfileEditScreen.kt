package app.profile

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.dalriza.sanatan.data.EditProfileExtra
import app.camera.CameraComponent
import app.dfile.AbstractFileCreator
import app.dfile.MediaType
import app.repo.PostRepo
import app.repo.UserRepository
import app.screen.BottomSheetComponentType
import app.screen.ComponentSlot
import app.screen.DialogSpec
import app.screen.OverlayComponentType
import app.screen.OverlayItem
import app.screen.ScreenFactory
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen

class ProfileEditScreen(state: ScreenState, userContext: UserContext, val extra: EditProfileExtra, val source: String) :
    UserScreen(state, userContext) {
    val selectedImage = mutableStateOf<Any?>(null)

    @Composable
    override fun PreCompose() {
        val context = LocalContext.current
        // Uploads the picked photos and sets the first one as the profile picture
        imageListener = remember<suspend (List<Uri>) -> Unit> {
            { photos ->
                val result = AbstractFileCreator.createPosts(
                    ownerKey = userId,
                    lang = userContext.user.lang,
                    context = context,
                    uris = photos,
                    type = MediaType.PROFILE_PIC,
                    timeStamp = System.currentTimeMillis()
                )
                if (result.isNotEmpty()) {
                    PostRepo.postDao.insertPosts(result[0])
                    UserRepository.instance.updateProfilePicture(result[0]._id)
                }
                removeOverlay(CameraComponent.CAMERA_OVERLAY_TAB)
                setNavigationState(BottomSheetComponentType.NONE)
            }
        }
    }

    override fun getDrawerItems(): List<ComponentSlot> {
        return listOf(ComponentSlot(SetPhotoKey){ AddPhotoSheetContent(this@ProfileEditScreen) }

        )
    }

    override fun getBottomItems() = listOf(DialogSpec { ProfileEdit() })

    override fun getSideItems(): List<OverlayItem> {
        return listOf(
            CameraComponent.create(imageListener),
            OverlayItem(CropOverlayKey) { CropOverlay() }
        )
    }

    override fun getNavItems() = listOf(topBarComponent())


    lateinit var imageListener: suspend (List<Uri>) -> Unit

    /** The camera button of the add-photo sheet opens the camera overlay. */
    fun openCamera() = addOverlay(CameraComponent.CAMERA_OVERLAY_TAB)

    companion object {
        val SetPhotoKey = BottomSheetComponentType("SET_PHOTO")
        val CropOverlayKey = OverlayComponentType("CROP_OVERLAY")
        @Composable
        fun Content(userContext: UserContext, source: String) {
            val profile = userContext.user
            val post = PostRepo.UserPostResolver.resolveUserPost(profile, "profile_edit_page")
            val extra = post?.editProfileExtra()
            if (extra == null) return
            val state = ScreenFactory.create("ProfileEditScreen")
            val screen = remember(profile) {
                ProfileEditScreen(
                    state = state,
                    userContext = userContext,
                    extra = extra, source = source
                )
            }
            screen.Content()
        }
    }
}
