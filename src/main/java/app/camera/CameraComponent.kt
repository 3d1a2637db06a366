/*
 * Holds the state of a camera screen that gathers media URIs and exposes it as an overlay that can
 * be opened from elsewhere. CameraComponent extends CoreScreen with Compose-observable state: the
 * collected URI list, the chosen media type and a recording flag, plus a main-thread coroutine
 * scope. Navigation works by writing a MainComponentType into the shared screen state.
 * getBottomItems pairs the default main content with the image list tab, and both render against
 * this same instance, so they read and write the same state. The companion builds the overlay
 * spec, whose Preview keeps one component alive and hands it the listener.
 */
package app.camera

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.screen.CoreScreen
import app.screen.DialogSpec
import app.screen.MainComponentType
import app.screen.OverlayComponentType
import app.screen.OverlaySpec
import app.screen.rememberScreenState
import app.screen.ScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CameraComponent(
    state: ScreenState,
    val listener: suspend (List<Uri>) -> Unit
) : CoreScreen(state) {
    val isInteractive: Boolean = true

    val isDismissible: Boolean = true

    /**
     * The list type is read-only, so any change has to assign a new list, as removeAt does, for
     * readers to recompose.
     */
    val uriState = mutableStateOf<List<Uri>>(emptyList())
    val mediaTypeState = mutableStateOf(MediaType.PHOTO)
    /** Set by the controller while a video is being recorded. */
    var isRecording by mutableStateOf(false)
    /** Adding more media from the image view is always offered. */
    val addDisabled: Boolean = false
    val scope = CoroutineScope(Dispatchers.Main)

    /** Shows the camera again, to capture more media. */
    fun addMedia() = showTab(MainComponentType.defaultType)

    fun removeAt(index: Int) {
        // Rebuilds the list without that position. An index outside 0 until size matches nothing,
        // so removeAt(5) on three items keeps all three.
        uriState.value = uriState.value.filterIndexed { i, _ -> i != index }
    }

    fun showTab(tab: MainComponentType) {
        screenState.screen.value = tab
    }

    override fun getBottomItems(): List<DialogSpec> = listOf(
        DialogSpec(
            content = { MainComponentContent(this@CameraComponent)(this) }
        ),
        DialogSpec(
            IMAGE_VIEW_TAB,
            content = { ImageListContent(this@CameraComponent)(this) }
        )
    )

    companion object {
        val IMAGE_VIEW_TAB = MainComponentType("IMAGE_VIEW")
        val CAMERA_OVERLAY_TAB = OverlayComponentType("CAMERA_OVERLAY")

        fun create(listener: suspend (List<Uri>) -> Unit) = OverlaySpec(CAMERA_OVERLAY_TAB) { Preview(listener) }

        @Composable
        fun Preview(listener: suspend (List<Uri>) -> Unit) {
            // The also block runs on every recomposition of Preview, so safeArea is forced back to
            // false each time, not just on the first composition.
            val screenState = rememberScreenState("").also {
                it.safeArea.value = false
            }
            // remember keeps a single CameraComponent across recompositions so its state survives,
            // but a different listener passed to a later Preview call is not picked up.
            remember { CameraComponent(screenState, listener) }.Content()
        }
    }
}
