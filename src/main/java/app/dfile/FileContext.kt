/*
 * Holds one upload's source uri, context and metadata, plus a random UUID string made for each
 * instance.
 */
package app.dfile

import android.content.Context
import android.net.Uri
import java.util.UUID

class FileContext(
    val uri: Uri,
    val context: Context,
    val userId: Long,
    val lang: String,
    val fileType: UploadKind,
    val timestamp: Long,
) { val generatedId: String = UUID.randomUUID().toString()}
