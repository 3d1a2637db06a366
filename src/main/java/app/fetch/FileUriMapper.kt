/*
 * Turns a Uri into a File only when UriPolicy does not exclude it, it has no scheme or the file
 * scheme, and its path has a slash and a last segment; otherwise it returns null.
 */
package app.fetch

import android.net.Uri
import java.io.File
import policy.UriPolicy
import request.target.RequestTarget

internal class FileUriMapper : Mapper<Uri, File?> {
  override fun map(data: Uri, target: RequestTarget): File? {
    if (UriPolicy.isExcluded(data)) return null
    if (!(data.scheme == null || data.scheme == "file")) return null
    if (!data.path.orEmpty().contains('/')) return null
    if (data.pathSegments.lastOrNull() == null) return null
    // A Uri without a scheme becomes a File named by the whole Uri string.
    return if (data.scheme != "file") File(data.toString()) else data.path?.let(::File)
  }
}
