/*
 * Wraps the upload arguments in a FileContext and hands it to the creator registered for the
 * file's detected type, returning that creator's Post.
 */
package app.dfile

import android.content.Context
import android.net.Uri
import com.dalriza.sanatan.data.FileType
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope

class FileUploadLambda(
    private val uri: Uri,
    private val context: Context,
    private val userId: Long,
    private val lang: String,
    private val fileType: UploadKind,
    private val timestamp: Long
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): Post? {
        val fileContext = FileContext(uri, context, userId, lang, fileType, timestamp)
        // The creator is picked by FileType.getFromUri, not by the fileType argument. An
        // unregistered type yields null.
        val fileType1 = FileType.getFromUri(context, uri)
        return AbstractFileCreator.FILE_CREATORS[fileType1]?.invoke(fileContext)
    }
}
