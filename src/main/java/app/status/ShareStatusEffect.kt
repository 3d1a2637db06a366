/*
 * Shares the current post through sharePost, also passing the post held in dfileState, and writes
 * the file and uri from its callback into the matching states.
 */
package app.status

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.screen.UserScreen
import com.dalriza.sanatan.data.Post
import java.io.File

class ShareStatusEffect(
    private val postState: MutableState<Post?>,
    private val statusHolder: UserScreen,
    private val context: Context,
    private val dfileState: MutableState<Post?>,
    private val fileState: MutableState<File?>,
    private val uriState: MutableState<Uri?>

) {
    operator fun invoke() {
        // With no post in postState nothing happens.
        postState.value?.let { post ->
            try {
                // If sharePost throws before calling back, fileState and uriState keep their
                // earlier values.
                sharePost(statusHolder, dfileState.value, post, context) { file: File?, uri: Uri? ->
                    fileState.value = file
                    uriState.value = uri
                }
            } catch (e: Exception) {
                // sharing failures are ignored
            }
        }
    }
}
