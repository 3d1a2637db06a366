package app.audio

import com.dalriza.sanatan.data.DfileMeta

/**
 * What a MetadataExtractor reads off a stored file: its metadata and a small WebP preview (empty
 * when the file gives no picture), which the file's post carries Base64-encoded as its thumbnail.
 */
class ColorResolver(val meta: DfileMeta, val dominant: ByteArray)
