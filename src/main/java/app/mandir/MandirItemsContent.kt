/*
 * Builds the item lambda for a LazyColumn items(count) call, which draws each index's post as a
 * MandirRow with a 1 dp separator beneath it.
 */
package app.mandir

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette.MaterialColors
import com.dalriza.sanatan.data.Post

/**
 * postsState.value is read when each item is composed, so index must be below its size; the caller
 * passes that same size as count.
 */
fun MandirItemsContent(
    postsState: State<List<Post>>,
    screen: MandirListScreen
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = postsState.value[index]
    Column {
        MandirRow(screen, item)
        // One pixel separator line below each row
        Box(
            modifier = Modifier.background(MaterialColors.mist, RectangleShape)
                .fillMaxWidth()
                .height(1.dp)
        )
    }
}
