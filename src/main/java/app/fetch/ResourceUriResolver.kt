/*
 * Rewrites an android.resource Uri of the form authority/type/name into one ending in the numeric
 * id, looking the name up in the named package's resources; other Uris give null.
 */
package app.fetch

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options as RequestTarget

internal class ResourceUriResolver : Mapper<Uri, Uri?> {
  override fun map(data: Uri, target: RequestTarget): Uri? {
    if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
    if (data.authority.isNullOrBlank()) return null
    if (data.pathSegments.size != 2) return null

    val resources =
      target.context.packageManager
        .getResourcesForApplication(data.authority.orEmpty())

    val id = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], data.authority.orEmpty())
    // A name that resolves to id 0 throws IllegalStateException instead of returning null.
    check(id != 0) { "Invalid android.resource URI: $data" }

    return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${data.authority.orEmpty()}/$id".toUri()
  }
}
