/*
 * Maps a FieldHolder to its value and ignores the request target.
 */
package app.fetch

import model.FieldHolder
import request.target.RequestTarget

internal class FieldMapper : Mapper<FieldHolder, Any?> {
  override fun map(data: FieldHolder, target: RequestTarget): Any? =
    data.value
}
