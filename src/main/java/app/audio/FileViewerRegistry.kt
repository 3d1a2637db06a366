/*
 * Picks a composable viewer for a post by turning its content type into a file type and calling
 * the matching renderer with the viewer context and file.
 */
package app.audio

import androidx.compose.runtime.Composable
import com.dalriza.sanatan.data.FileType
import com.dalriza.sanatan.data.SimpleDfile

object FileViewerRegistry {
  /**
   * Several types share one renderer: thumbnails, stickers and photos all use the image viewer,
   * and audio and unknown types both get the fallback view. The audio, unknown and Lottie entries
   * ignore the file argument.
   */
  private val renderersByType: Map<FileType, @Composable (ViewerContext, SimpleDfile) -> Unit> =
    mapOf(
      (FileType.THUMBNAIL to @Composable { viewerContext: ViewerContext, dfile: SimpleDfile ->
        ImageViewer(viewerContext, dfile)
      }),
      (FileType.WEBP_STICKER to @Composable { viewerContext: ViewerContext, dfile: SimpleDfile ->
        ImageViewer(viewerContext, dfile)
      }),
      (FileType.GIF to @Composable { viewerContext: ViewerContext, dfile: SimpleDfile -> GifViewer(viewerContext, dfile) }),
      (FileType.PHOTO to @Composable { viewerContext: ViewerContext, dfile: SimpleDfile -> ImageViewer(viewerContext, dfile) }),
      (FileType.VIDEO to @Composable { viewerContext: ViewerContext, dfile: SimpleDfile -> VideoViewer(viewerContext, dfile) }),
      (FileType.PDF to @Composable { viewerContext: ViewerContext, dfile: SimpleDfile -> PdfViewer(viewerContext, dfile) }),
      (FileType.AUDIO to @Composable { viewerContext: ViewerContext, dfile: SimpleDfile -> UnknownFileTypeView(viewerContext) }),
      (FileType.LOTTIE to @Composable { viewerContext: ViewerContext, dfile: SimpleDfile -> showEncodedJsonViewer(viewerContext) }),
      (FileType.UNKNOWN to @Composable { viewerContext: ViewerContext, dfile: SimpleDfile -> UnknownFileTypeView(viewerContext) })
    )

  @Composable
  fun Render(viewerContext: ViewerContext, dfile: SimpleDfile) {
    // The type comes from the post's content type, not from the passed file; if getType returns a
    // type with no entry here, renderer is null and nothing is drawn.
    val renderer = renderersByType[FileType.Companion.getType(viewerContext.post.content_type)]
    renderer?.invoke(viewerContext, dfile)
  }
}
