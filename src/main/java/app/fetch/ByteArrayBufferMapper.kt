/*
 * Wraps the byte array in a ByteBuffer that shares the array's storage, without copying it.
 */
package app.fetch

import java.nio.ByteBuffer
import coil.request.Options as RequestTarget

class ByteArrayBufferMapper : Mapper<ByteArray, ByteBuffer?> {
  override fun map(data: ByteArray, target: RequestTarget): ByteBuffer? =
    ByteBuffer.wrap(data)
}
