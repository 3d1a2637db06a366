/*
 * Builds a bottom-sheet slot that previews and shares a watermarked vertical video made from the
 * selected post, along with the export routine that produces that video. The sheet looks up the
 * selected post id, observes the post, and hands it to ShareWallpaperLambda inside a
 * LaunchedEffect. That lambda calls createWallpaperVideo, which starts a Media3 Transformer export
 * into the cache directory. The two remembered states, videoFile and fileUri, are passed to
 * ActionHandler, and the sheet switches to a player and a share button once fileUri holds a value.
 */
package app.wallpaper

import com.dalriza.sanatan.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Log
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.Presentation
import androidx.media3.effect.StaticOverlaySettings
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import androidx.media3.transformer.Transformer
import app.astro.rashi.ActionHandler
import app.audio.DownloadEntry
import app.screen.BottomSheetComponentType
import app.screen.ComponentSlot
import app.screen.UserScreen
import app.player.VideoPlayer
import app.repo.PostRepo
import app.share.SharePostButton
import app.ui.components.AnimatedPrimaryButton
import androidx.core.net.toUri
import com.dalriza.sanatan.data.Post
import java.io.File
import java.io.IOException

object LiveWallpaperShare {
        /**
         * Key the sheet's ComponentSlot is registered under; createBottomSheet passes it when
         * building the slot.
         */
        val shareInterfaceKey = BottomSheetComponentType("LIVE_WALLPAPER_SHARE_INTERFACE")

        fun createBottomSheet(screen: UserScreen): ComponentSlot {
            return ComponentSlot(shareInterfaceKey) {
                val userContext = screen.userContext
                // With no selected id the slot composes nothing.
                val postId = userContext.viewModel.selectedId
                if (postId != null) {
                    // Keyed on postId, so the repository lookup is repeated only when the
                    // selection changes, not on every recomposition.
                    val liveData = remember(postId) { PostRepo.getPostById(postId) }
                    // Starts as null, so the first LaunchedEffect run sees no post and
                    // ShareWallpaperLambda does nothing until the repository delivers one.
                    val p = liveData.observeAsState(null)
                    val context = LocalContext.current
                    val fileUri = remember { mutableStateOf<Uri?>(null) }
                    val videoFile = remember { mutableStateOf<File?>(null) }

                    val value1: Post? = p.value
                    // The keys are p and context, and p is the same State object across
                    // recompositions, so one lambda instance normally serves the whole time the
                    // sheet is shown and always reads the latest post through the State.
                    val shareLambda = remember(p, context) { ShareWallpaperLambda(p, context, videoFile, fileUri) }
                    // Restarts whenever the observed post changes, so a newly loaded post triggers
                    // a new export.
                    LaunchedEffect(value1) { shareLambda() }

                    Column {
                        Box(Modifier.fillMaxWidth().padding(horizontal = 72.dp)) {
                            // 9:16 preview of the generated video
                            Box(Modifier.aspectRatio(0.5625f).fillMaxWidth()) {
                                val uri = fileUri.value
                                // Until an export result sets fileUri, an animated button stands
                                // in for the player.
                                if (uri != null) {
                                    Box(Modifier.fillMaxSize()) {
                                        VideoPlayer(uri, {})
                                    }
                                } else {
                                    Box(Modifier.fillMaxSize()) {
                                        AnimatedPrimaryButton()
                                    }
                                }
                            }
                        }

                        // The wallpaper_page post supplies localized share text; when it or its
                        // wallpaper extra is missing, the message falls back to an empty string
                        // before the URL.
                        val wallP: Post? = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "wallpaper_page")
                        val wp = wallP?.wallPaperExtra()

                        // The share button appears only when both the video URI and the post
                        // exist, that is, after the export's result has reached fileUri.
                        if ((fileUri.value != null) && (p.value != null)) {
                            val lang = userContext.user.lang
                            val text = wp?.set_wallpaper ?: ""
                            // The message is the set_wallpaper text, a space, and a fixed share
                            // URL ending in the post id; for example, post id 42 gives the text
                            // followed by a URL ending in /wp/42.
                            val secondPart = text + " https://share.example/wp/" + postId
                            SharePostButton(
                                lang, secondPart,
                                fileUri.value, screen.hasMultipleOverlays(), {}, {}
                            )
                        }
                    }
                }
            }
        }

        // Renders the post's video at 720x1280 with a watermark overlay and a bundled audio track
        @Throws(IOException::class)
        fun createWallpaperVideo(context: Context, post: Post, handler: ActionHandler) {
            // Created before the early returns below; the exported video is written to this path.
            val embeddedOutput = File.createTempFile("wallpaper", ".mp4", context.cacheDir)
            // Returns without exporting when the post has no dfile or DownloadEntry yields no
            // local file.
            val ddfile = post.dfile ?: return
            val input = DownloadEntry(post, ddfile).getLocalFile(context) ?: return
            val tUri = input.toUri()
            val callback = FileShareAction(context, embeddedOutput, handler)
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(context, tUri)
            // Missing metadata falls back to 1 for the dimensions and 0 for rotation; these values
            // are used only for logging and for VideoTransformProvider, which receives height
            // before width.
            val width = mmr.extractMetadata(18)?.toFloat() ?: 1f
            val height = mmr.extractMetadata(19)?.toFloat() ?: 1f
            val rotation = mmr.extractMetadata(24)?.toInt() ?: 0
            mmr.release()
            Log.d("VideoDebug", "Width: $width, Height: $height, Rotation: $rotation")
            Log.d("VideoDebug", "Aspect Ratio: ${width / height}")

            val outputWidth = 720f.toInt()
            val outputHeight = 1280f.toInt()
            // Resizes every frame to 720x1280 regardless of the source dimensions.
            val presentation = Presentation.createForWidthAndHeight(outputWidth, outputHeight, 2)
            val aspectEffect = VideoTransformProvider(height, width)
            val watermark = BitmapFactory.decodeResource(context.resources, R.drawable.watermark)
            // With the fixed 1280 height this guard never changes the value; it keeps
            // createScaledBitmap from receiving a zero height.
            val scaledHeight = if (outputHeight < 1) 1 else outputHeight
            // The watermark is stretched to the full output frame, and the -1,-1 anchors pin its
            // bottom-left corner to the frame's bottom-left, so it covers the whole frame.
            val scaledWatermark = Bitmap.createScaledBitmap(watermark!!, outputWidth, scaledHeight, true)
            val overlaySettings = StaticOverlaySettings.Builder()
                .setBackgroundFrameAnchor(-1f, -1f)
                .setOverlayFrameAnchor(-1f, -1f)
                .build()
            val overlayEffect = OverlayEffect(listOf(BitmapOverlay.createStaticBitmapOverlay(scaledWatermark, overlaySettings)))

            // The source audio is removed, and the bundled track in the second sequence supplies
            // the sound; the overlay is listed after the presentation so it is drawn on the
            // already 720x1280 frame its bitmap was scaled to.
            val videoItem = EditedMediaItem.Builder(MediaItem.fromUri(tUri))
                .setRemoveAudio(true)
                .setEffects(Effects(emptyList(), listOf(aspectEffect, presentation, overlayEffect)))
                .build()
            val videoSequence = EditedMediaItemSequence.Builder().addItem(videoItem).build()

            val audioItem = MediaItem.fromUri(Uri.parse("android.resource://" + context.packageName + "/" + R.raw.wallpaper_audio))
            val audioSequence = EditedMediaItemSequence.Builder().addItem(EditedMediaItem.Builder(audioItem).build()).build()

            // The two sequences play in parallel: the silent video and the raw-resource audio.
            val composition = Composition.Builder(videoSequence, audioSequence).build()
            val transformer = Transformer.Builder(context)
                .setVideoMimeType("video/avc")
                .build()
            transformer.addListener(CompositionListener(callback))
            // The Transformer export runs asynchronously, so this returns at once and the outcome
            // reaches FileShareAction through CompositionListener.
            transformer.start(composition, embeddedOutput.absolutePath)
        }
    }
