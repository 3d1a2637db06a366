/*
 * Screen for editing the user's profile, mainly the profile picture. The companion Content
 * resolves the user's edit-profile post and builds the screen only when that post carries
 * edit-profile data. The screen then provides a dialog with the edit form, a footer sheet for
 * adding a photo, and overlays for the camera and the cropper. Pictures from both the camera and
 * the cropper go to imageListener. imageListener uploads them, stores the first result as a post,
 * points the profile picture at it, and closes the camera overlay and the bottom sheet.
 */
package app.profile

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.dalriza.sanatan.data.EditProfileExtra
import app.camera.CameraComponent
import app.dfile.AbstractFileCreator
import app.dfile.UploadKind
import app.camera.ImageCropper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repo.PostRepo
import app.repo.UserRepository
import app.screen.BottomSheetComponentType
import app.screen.ComponentSlot
import app.screen.DialogSpec
import app.screen.OverlayComponentType
import app.screen.OverlaySpec
import app.screen.rememberScreenState
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen

class ProfileEditScreen(state: ScreenState, userContext: UserContext, val extra: EditProfileExtra, val source: String) :
    UserScreen(state, userContext) {
    /**
     * Typed Any?, but the crop overlay acts only when the value is a Uri; null or any other value
     * leaves that overlay empty.
     */
    val selectedImage = mutableStateOf<Any?>(null)

    @Composable
    override fun InitExtras() {
        val context = LocalContext.current
        // Uploads the picked photos and sets the first one as the profile picture
        imageListener = remember<suspend (List<Uri>) -> Unit> {
            { photos ->
                val result = AbstractFileCreator.createPosts(
                    getUserId(),
                    userContext.user.lang,
                    context,
                    photos,
                    UploadKind.PROFILE_PIC,
                    System.currentTimeMillis()
                )
                // An empty upload result leaves the current picture unchanged, but the overlay and
                // sheet below are still closed.
                if (result.isNotEmpty()) {
                    // The post is saved locally before the profile is updated with its id, so the
                    // new picture id refers to a stored post.
                    PostRepo.postDao.insertPosts(result[0])
                    UserRepository.instance.updateProfilePicture(result[0]._id)
                }
                removeOverlay(CameraComponent.CAMERA_OVERLAY_TAB)
                setNavigationState(BottomSheetComponentType.NONE)
            }
        }
    }

    override fun getFooterLinks(): List<ComponentSlot> {
        return listOf(ComponentSlot(SetPhotoKey){ AddPhotoSheetContent(this@ProfileEditScreen) }

        )
    }

    override fun getBottomItems() = listOf(DialogSpec { ProfileEdit() })

    override fun getSideItems(): List<OverlaySpec> {
        // The base overlays are kept, and the camera and crop overlays are added after them.
        return super.getSideItems() + listOf(
            CameraComponent.create(imageListener),
            // Crops the image in selectedImage; the cropped picture goes to imageListener.
            OverlaySpec(CropOverlayKey) {
                (selectedImage.value as? Uri)?.let { uri ->
                    ImageCropper(uri, { cropped ->
                        removeOverlay(CropOverlayKey)
                        // The crop callback isn't suspending, so a fresh scope on the main
                        // dispatcher runs the suspending listener; that scope isn't tied to the
                        // screen's lifetime.
                        CoroutineScope(Dispatchers.Main).launch { imageListener(listOf(cropped)) }
                    }, { removeOverlay(CropOverlayKey) })
                }
            }
        )
    }

    override fun getNavItems() = listOf(topBarComponent())


    /**
     * InitExtras must set this before getSideItems passes it to CameraComponent.create, because
     * reading an unset lateinit property throws UninitializedPropertyAccessException.
     */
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
            // Without edit-profile data nothing is drawn, and no screen state is created.
            if (extra == null) return
            val state = rememberScreenState("ProfileEditScreen")
            // Keyed on the profile, so the same screen and its selected image survive
            // recomposition. A new screen is built only when the user object changes; a change to
            // extra or source alone doesn't rebuild it.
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
