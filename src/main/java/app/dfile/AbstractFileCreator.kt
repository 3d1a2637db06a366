package app.dfile

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.FileType
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SimpleDfile
import app.audio.handlersByType
import app.repo.PostRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File
import java.util.UUID

/**
 * Subclasses supply mimeType, extension and the content writer; this class stores the file and
 * builds its post.
 */
abstract class AbstractFileCreator(val fileContext: FileContext) {
    abstract fun getMimeType(): String
    abstract fun getExtension(): String

    /**
     * Writes content to the given file.
     * @param file File to write content to.
     */
    abstract suspend fun writeContent(file: File)

    /**
     * Builds a post and saves it.
     * @return Created post.
     */
    suspend fun createPost(): Post {
        // The file is written before the insert, so a failed write leaves no row.
        val post = buildPost()
        PostRepo.postDao.insertPosts(post)
        return post
    }

    /**
     * Writes the content to a new file and builds a post for it.
     * @return Created post.
     */
    suspend fun buildPost(): Post {
        // Generates random ID.
        val randomUUID = UUID.randomUUID().toString()

        // Gets original file name.
        val uri = fileContext.uri
        // Falls back to a random UUID as the name when there is no URI or the lookup throws.
        val originalName: String? = try {
            if (uri == null) {
                UUID.randomUUID().toString()
            } else {
                // With a null cursor the name is left empty rather than randomised.
                var name: String? = ""
                val cursor = fileContext.context.contentResolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // Only the first row is read; an empty result or missing column makes
                    // getString throw, giving a UUID name.
                    cursor.moveToFirst()
                    name = cursor.getString(columnIndex)
                }
                cursor?.close()
                name
            }
        } catch (e: Exception) {
            UUID.randomUUID().toString()
        }

        // Creates a path for file.
        val path = File(fileContext.context.filesDir, "$randomUUID.${getExtension()}")

        // Writes content to the created file.
        writeContent(path)

        // FileType enum instance.
        val fileType = FileType.getType(getMimeType())

        // Metadata and the tiny preview extracted (none for a type without an extractor).
        val metadataExtracted = handlersByType[fileType]?.extract(randomUUID, path, fileContext.context)

        // The post id is the same UUID used for the stored file name, e.g. "<uuid>.webp". topics
        // holds the owner's user id as one string (the user's own posts are looked up by it).
        return Post(
            _id = randomUUID,
            content_type = getMimeType(),
            data = SimpleDfile(
                name = originalName ?: "",
                text = null,
                extension = getExtension(),
                url = "",
                thumbnail = metadataExtracted?.dominant?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: "",
                meta = metadataExtracted?.meta
            ).serialize(),
            downloadState = DownloadState.TO_UPLOAD.value,
            mtype = fileContext.fileType.id,
            created_at = fileContext.timestamp / 1000.0,
            topics = listOf(fileContext.userId.toString()),
            lang = fileContext.lang
        )
    }

    companion object {
        /**
         * One creator per supported type; a type with no entry yields no post.
         */
        val FILE_CREATORS: Map<FileType, suspend (fileContext: FileContext) -> Post> = mapOf(
            FileType.GIF to { fileContext -> GifCreator(fileContext).createPost() },
            FileType.PHOTO to { fileContext -> WebpCreator(fileContext).createPost() },
            FileType.VIDEO to { fileContext -> VideoCreator(fileContext).createPost() },
            FileType.PDF to { fileContext -> PdfCreator(fileContext).createPost() },
            FileType.AUDIO to { fileContext -> AudioCreator(fileContext).createPost() },
        )

        /**
         * Creates posts of the given kind, owned by ownerKey, from the given list of URIs, skipping
         * those that produced no post.
         * @param uris List of URIs.
         */
        suspend fun createPosts(
            ownerKey: Long,
            lang: String,
            context: Context,
            uris: List<Uri>,
            type: UploadKind,
            timeStamp: Long
        ): List<Post> =
            uris.map { uri ->
                CoroutineScope(Dispatchers.IO).async {
                    // Each URI runs concurrently on the IO dispatcher. An unmapped type returns
                    // null, which mapNotNull drops. Results keep the order of uris; if any creator
                    // throws, await rethrows and the whole call fails.
                    FileUploadLambda(uri, context, ownerKey, lang, type, timeStamp)(this)
                }
            }.mapNotNull { it.await() }
    }
}
