package app.fetch

import android.net.Uri
import androidx.core.net.toUri
import request.target.RequestTarget

internal class StringUriMapper : Mapper<String, Uri> {
  /**
   * Never returns null; every string is mapped with no check.
   */
  override fun map(data: String, target: RequestTarget): Uri =
    data.toUri()
}
