package app.audio.playback

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

object IconPainter {
    /**
     * i must be a drawable resource id. painterResource throws if the id does not resolve.
     */
    @Composable
    fun DrawIcon(
        i: Int,
        size: Float,
    ) {
        // The icon is always drawn at 24 dp; the size argument is not used.
        Image(
            painter = painterResource(i),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
        )
    }
}
