/*
 * Builds a share sheet for the post whose id the model holds. The post is looked up as LiveData.
 * Once the post arrives with a dfile, DownloadEntry prepares it for sharing, and the first element
 * of that result is used as the URI. SharePostButton receives the share text with a link appended
 * and two callbacks: one records the share through PostActionRepo, and the other closes the sheet
 * by setting navigation to NONE.
 */
package app.post.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.audio.DownloadEntry
import app.repo.PostRepo
import app.screen.BottomSheetScope
import app.repo.PostActionRepo
import app.screen.BottomSheetComponentType
import app.share.SharePostButton
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SimpleDfile

class SharePostSheet(
    val model: RubyStatusScreen,
) {

    @Composable
    operator fun invoke(scope: BottomSheetScope) {
        // Looked up once for the life of this composition; the shared id is read only then.
        val liveData = remember {
            PostRepo.getPostById(model.postId)
        }
        val value: Post? = liveData.observeAsState(null).value
        // Nothing is drawn until the post arrives, and nothing is drawn for a post without a
        // dfile.
        if (value != null) {
            val dfile: SimpleDfile? = value.dfile
            val context = LocalContext.current
            if (dfile != null) {
                val bitmap = DownloadEntry(value, dfile).prepareShare(context)
                val text = model.pageExtra.share_text + "\n\n https://share.example/rstatus"
                val lang = model.userContext.user.lang
                // The URI stays null when prepareShare returns null.
                val uri: Uri? = bitmap?.first
                SharePostButton(
                    lang,
                    text,
                    uri,
                    false,
                    { PostActionRepo.sharePost(model.userContext.user, value) },
                    { model.setNavigationState(BottomSheetComponentType.NONE) },
                )
            }
        }
    }
}
