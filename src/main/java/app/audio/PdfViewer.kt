/*
 * Shows a document card: a cropped preview image that fills the height left above a row with a
 * document icon and a label, and tapping anywhere opens the document through an activity-result
 * launcher. Its state comes from rememberDfileState, keyed by the post and the dfile. The painter
 * shown is read from the state's thumbnail. That thumbnail is replaced once a preview bitmap has
 * loaded. Loading the bitmap and preparing sharing both happen after composition, in an effect
 * keyed on post.rememberId.
 */
package app.audio

import com.dalriza.sanatan.R
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.data.SimpleDfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun PdfViewer(viewerContext: ViewerContext, dfile: SimpleDfile) {
    val post = viewerContext.post
    val state = rememberDfileState(post, dfile)
    val thumbnail = state.thumbnail.value

    // The result callback is empty, so whatever the opened activity returns is discarded.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxSize().clickable { state.openDocument(context, launcher) }
    ) {
        Image(
            painter = thumbnail,
            contentDescription = "bitmapContainer.dfile.name",
            modifier = Modifier.fillMaxWidth().weight(1f).background(ColorPalette.MaterialColors.ivory),
            contentScale = ContentScale.Crop
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.dfile),
                contentDescription = "Document",
                modifier = Modifier.size(24.dp)
            )
            Spacer(Modifier.size(12.dp))
            StyledText("Document", TextStyle.LabelSmallC)
        }
    }

    // Loads the preview bitmap off the main thread whenever the post changes
    LaunchedEffect(post.rememberId) {
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap = state.loadBitmap(context)
            // A null bitmap leaves whatever thumbnail the state already held.
            if (bitmap != null) {
                state.thumbnail.value = BitmapPainter(bitmap.asImageBitmap())
            }
            // Runs after the bitmap attempt in the same coroutine, whether or not a bitmap was
            // loaded.
            state.prepareShare(context)
        }
    }
}
