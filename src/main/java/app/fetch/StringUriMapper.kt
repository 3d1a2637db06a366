/*
 * Parses any string into a Uri; unlike the other mappers, it never returns null.
 */
package app.fetch

import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options as RequestTarget

internal class StringUriMapper : Mapper<String, Uri> {
  override fun map(data: String, target: RequestTarget): Uri =
    data.toUri()
}
