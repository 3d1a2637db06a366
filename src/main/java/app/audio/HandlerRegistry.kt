/*
 * Maps five file types to extractor instances, built once when this map is initialized; PHOTO and
 * GIF get separate BitmapDfileProcessor objects.
 */
package app.audio

import com.dalriza.sanatan.data.FileType

val handlersByType: Map<FileType, MetadataExtractor> = mapOf(
    FileType.PHOTO to BitmapDfileProcessor(),
    FileType.VIDEO to VideoFileHandler(),
    FileType.PDF to PdfThumbnailGenerator(),
    FileType.AUDIO to VideoMetadataExtractor(),
    FileType.GIF to BitmapDfileProcessor()
)
