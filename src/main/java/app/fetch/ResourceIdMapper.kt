/*
 * Turns an integer resource id into an android.resource Uri under the app's own package, or
 * returns null when the id names no resource entry.
 */
package app.fetch

import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options as RequestTarget

internal class ResourceIdMapper : Mapper<Int, Uri?> {
  override fun map(data: Int, target: RequestTarget): Uri? {
    val context = target.context
    // Only ids that resolve to a resource entry are mapped.
    try {
      if (context.resources.getResourceEntryName(data) == null) return null
    } catch (e: Resources.NotFoundException) {
      // getResourceEntryName throws for unknown ids, so the exception counts as no match.
      return null
    }
    return "android.resource://${context.packageName}/$data".toUri()
  }
}
