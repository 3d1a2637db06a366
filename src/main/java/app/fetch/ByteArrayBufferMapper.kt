package app.fetch

import java.nio.ByteBuffer
import request.target.RequestTarget

class ByteArrayBufferMapper : Mapper<ByteArray, ByteBuffer?> {
  /**
   * Wraps without copying, so later writes to data show through the buffer.
   */
  override fun map(data: ByteArray, target: RequestTarget): ByteBuffer? =
    ByteBuffer.wrap(data)
}
