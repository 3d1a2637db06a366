/*
 * Wraps a response body so its bytes are read through a DownloadProgressSource that updates
 * progress for the tagged attachment. Length and media type come straight from the wrapped body.
 */
package network.service

import app.internal.util.ProgressTag
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

class ProgressResponseBody(val responseBody: ResponseBody, val attachmentTag: ProgressTag) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        // Created once and cached, so repeated source() calls share one buffer and one running
        // byte count.
        if (bufferedSource == null) {
            val source = DownloadProgressSource(responseBody.source(), this)
            bufferedSource = source.buffer()
        }
        return bufferedSource!!
    }
}
