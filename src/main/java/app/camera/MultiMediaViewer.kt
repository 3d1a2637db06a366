/*
 * Shows a list of photo and video URIs full screen, with a strip of thumbnails for choosing one,
 * an add button, a delete button and a Done chip. MultiMediaViewer keeps the selected index and
 * hands the chosen URI to MediaItemViewer. MediaItemViewer picks ImageViewer, VideoViewer or
 * UnknownFileTypeMessage from the file type. ThumbnailStrip reuses MediaItemViewer with a cropped,
 * thumbnail-only context, so videos there show a still frame from loadVideoThumbnail instead of a
 * player. The CameraComponent extensions call its scope, listener, removeAt, addMedia, addDisabled
 * and showTab: back sends an empty list to listener, Done sends the current list, and an empty
 * list switches to the default tab.
 */
package app.camera

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.FileType
import kotlinx.coroutines.launch
import app.screen.MainComponentType
import app.audio.ItemProgress
import app.audio.MediaPlayerContext
import app.audio.NativeVideoPlayer
import app.audio.PlayButton
import app.audio.playback.ColorPalette.MaterialColors
import app.audio.playback.ColorPalette.SaffronColors
import app.audio.playback.ColorUtils
import app.audio.playback.clickable
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.StyledText
import app.ui.components.TextStyle

/** How a media item is drawn: its content scale, and whether a video shows only a thumbnail. */
class MultiMediaContext(val tint: ContentScale = ContentScale.Fit, val useThumbnail: Boolean = false)

/** A frame from the start of the video, or null when it cannot be read. */
fun loadVideoThumbnail(context: Context, uri: Uri): Bitmap? = try {
    /**
     * `also` calls release only after frameAtTime has returned, so the frame is taken before the
     * retriever is freed.
     */
    MediaMetadataRetriever().run {
        setDataSource(context, uri)
        frameAtTime.also { release() }
    }
} catch (e: Exception) {
    // Any exception, such as an unreadable URI, gives null, and VideoThumbnail then draws only the
    // black box and camera icon.
    null
}

/**
 * Bottom bar with delete on the left and Done on the right; MultiMediaViewer binds removeImage to
 * removing the selected item.
 */
@Composable
fun CameraComponent.ImageViewOverlay(
    uris: List<Uri>,
    removeImage: () -> Unit,
){
    Row(horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()) {

        Box(modifier = Modifier
            .size(64.dp)
            .clickable { removeImage()  }, contentAlignment = Alignment.Center){

            Image(painter = painterResource(R.drawable.ic_delete), contentDescription = "Delete", colorFilter = ColorFilter.tint(MaterialColors.charcoal))
        }

        Box(modifier = Modifier
            .padding(end = 12.dp)
            .navigationBarsPadding()){

            // While listener runs, the Done chip shows its loading state; the flag is cleared
            // inside the coroutine only after listener returns.
            var done by remember { mutableStateOf(false) }
            ChipButton("Done", loading = done, conf = ButtonConf.Primary) {
                done = true
                scope.launch {
                    listener(uris)
                    done = false
                }
            }
        }
    }
}

@Composable
fun ImageViewer(
    uri: Uri,
    multiMediaContext: MultiMediaContext,
){
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)) {

        Image(
            painter = rememberAsyncImagePainter(uri),
            contentDescription = "Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = multiMediaContext.tint,
        )
    }
}

@Composable
fun ThumbnailStrip(
    list: List<Uri>,
    index: Int,
    onSelect: (Int) -> Unit,
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Only the item whose position equals index gets the saffron border; the others get the
        // fog border.
        itemsIndexed(list) { i, uri ->
            Box(
                modifier = Modifier
                    .border(2.dp, if (index == i) SaffronColors.saffronLight else MaterialColors.fog, RoundedCornerShape(4.dp))
                    .size(40.dp)
                    .clickable { onSelect(i) }
                    .clip(RoundedCornerShape(4.dp))
            ) {
                // Each item remembers its own context; Crop fills the 40dp square, and
                // useThumbnail makes videos draw a still frame instead of a live player.
                MediaItemViewer(uri, remember { MultiMediaContext(ContentScale.Crop, true) })
            }
        }
    }
}

@Composable
fun CameraComponent.MultiMediaViewer(
    uris: List<Uri>,
) {
    // The empty click handler takes taps on the black backdrop so they do not pass to whatever
    // lies beneath it.
    Box(Modifier
        .background(Color.Black)
        .clickable { }) {

        // Back hands listener an empty list rather than the current URIs.
        BackHandler {
            scope.launch { listener(emptyList()) }
        }

        // index is not keyed to uris, so it survives removals, and the LaunchedEffect below pulls
        // it back inside the list.
        var index by remember { mutableStateOf(0) }

        // This guards the composition that runs between a removal and the clamping effect, when
        // index can still equal the new size.
        if(uris.isNotEmpty() && index < uris.size) {
            MediaItemViewer(uris[index], remember { MultiMediaContext() })
        }

        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Column {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // When adding is disabled, both the add button and its spacer are left out.
                    if (!addDisabled) {
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .border(BorderStroke(1.dp, MaterialColors.charcoal), RoundedCornerShape(4.dp))
                                .background(ColorUtils.withAlpha(0.4f, MaterialColors.white), RoundedCornerShape(4.dp))
                                .clickable { addMedia() },
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(painter = painterResource(R.drawable.ic_add), contentDescription = "Add", colorFilter = ColorFilter.tint(MaterialColors.charcoal))
                        }
                        Spacer(Modifier.size(8.dp))
                    }

                    ThumbnailStrip(uris, index) { i ->
                        index = i
                    }
                }

                // Delete removes whatever item is selected at the moment it is tapped.
                ImageViewOverlay(uris) { removeAt(index) }
            }
        }

        // Keeps the selected index inside the list and leaves the viewer once the list is empty
        LaunchedEffect(uris)  {
            if(uris.isNotEmpty()) {

                if(index >= uris.size) {
                    // For example, with three items and index 2, deleting the last item leaves a
                    // size of 2, so index becomes 1.
                    index = uris.size - 1
                }

            }

            if(uris.isEmpty()) {
                showTab(MainComponentType.defaultType)
            }

        }
    }

}

@Composable
fun MediaItemViewer(
    uri: Uri,
    multiMediaContext: MultiMediaContext,
    ) {
    val context = LocalContext.current
    // The file type is looked up once per uri rather than on every recomposition.
    val type = remember(uri) { FileType.getFromUri(context, uri) }

    when(type){
        FileType.VIDEO -> VideoViewer(uri, multiMediaContext)
        FileType.PHOTO -> ImageViewer(uri, multiMediaContext)
        else -> UnknownFileTypeMessage()
    }
}

@Composable
fun VideoThumbnail(uri: Uri) {
    val context = LocalContext.current
    // Keying on uri resets the bitmap to null when the uri changes, so the old frame is not shown
    // while the new one loads.
    var bitmap by remember(uri) { mutableStateOf<android.graphics.Bitmap?>(null) }

    LaunchedEffect(uri){
        bitmap = loadVideoThumbnail(context, uri)
    }

    // A property delegated with `by` cannot be smart cast, so it is copied to a local val before
    // the null check.
    val thumbnail = bitmap
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black), contentAlignment = Alignment.BottomStart) {

        if(thumbnail != null) {
            // The Android bitmap is wrapped once per loaded frame, not on every recomposition.
            val imageBitmap = remember(thumbnail) { thumbnail.asImageBitmap() }
            Image(
                painter = BitmapPainter(imageBitmap),
                contentDescription = "Image",
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize(),
            )
        }
        // The camera icon is drawn in the bottom-left corner, with or without a frame, to mark the
        // item as a video.
        Image(painter = painterResource(R.drawable.ic_videocam), contentDescription = "VideoCam", modifier = Modifier
            .padding(4.dp)
            .size(16.dp), colorFilter = ColorFilter.tint(MaterialColors.charcoal))
    }
}

@Composable
fun UnknownFileTypeMessage() {
    // Shown for any type other than VIDEO or PHOTO.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(MaterialColors.white), contentAlignment = Alignment.Center){
        StyledText("Unknown File Type", TextStyle.BodyMediumC)
    }
}

@Composable
fun VideoViewer(
    uri: Uri,
    multiMediaContext: MultiMediaContext,
) {
    if(multiMediaContext.useThumbnail){
        VideoThumbnail(uri)
    } else {

        // Each uri gets its own player, which is kept across recompositions until the uri changes.
        val player = remember(uri) {
            MediaPlayerContext()
        }

        // playing turns true once the video is loaded and never turns false for the same uri, so
        // it means "loaded" rather than "currently playing".
        var playing by remember(uri) { mutableStateOf(false) }
        // Reruns whenever isActive() changes between compositions; the video is loaded only on the
        // first activation for its uri, and later ones just resume playback.
        LaunchedEffect(player.isActive()) {

            if(player.isActive()){
                if(!playing) {
                    player.loadVideo(uri, 1.0f)
                    playing = true
                }
                player.play()
            } else {
                player.pause()
            }
        }

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Until the first load, the still thumbnail stands in; after that, the player is drawn
            // in a box sized to the player's aspect ratio.
            if(playing) {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(player.aspectRatio.floatValue), contentAlignment = Alignment.Center) {
                    NativeVideoPlayer(player, "", false)
                }
            } else {
                VideoThumbnail(uri)
            }

            Box(modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 120.dp), contentAlignment = Alignment.BottomCenter) {
                if(playing) {
                    ItemProgress(player)
                }
            }

            // Drawn last, the play button sits above the video, the thumbnail and the progress
            // bar.
            PlayButton(player)
        }
    }
}
