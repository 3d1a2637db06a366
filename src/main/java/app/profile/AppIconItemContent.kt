/*
 * Draws one square cell of an icon-picking grid: it takes the icon at the given index, shows its
 * preview in a clickable box, and puts a tinted done mark in the top-start corner when the shared
 * state holds that icon. A click stores that icon in the shared state, so the marks follow the
 * latest pick.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R
import app.audio.playback.clickable
import app.audio.playback.ColorPalette

class AppIconItemContent(
    val items: List<AppIcon>,
    val state: MutableState<AppIcon>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // items.get throws IndexOutOfBoundsException for an index outside the list, so the grid's
        // item count must not exceed items.size.
        val icon = items.get(index)
        Box(Modifier, contentAlignment = Alignment.TopStart) {
            val selectedState = state
            // The handler is rebuilt when the icon changes. This keeps each cell's click
            // selecting its own icon even if a cell moves to another index.
            val onClick = remember(icon) { AppIconSelectAction(icon, selectedState) }
            // aspectRatio(1.0f) makes the height equal the filled width, and the padding applies
            // inside that square, so a 120dp-wide cell leaves a 96dp image area.
            val cellModifier = Modifier.fillMaxWidth().aspectRatio(1.0f).padding(12.dp)
            Box(cellModifier.clickable(onClick), contentAlignment = Alignment.Center) {
                Image(painterResource(icon.preview), "", Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
            }
            // The check uses the state's current value, so only the cell whose icon was last
            // stored shows the mark.
            if (selectedState.value == icon) {
                // The mark box uses the base modifier with 32dp, not the clickable one.
                Box(Modifier.size(32.dp), contentAlignment = Alignment.Center) {
                    Image(
                        painterResource(R.drawable.ic_done), "", Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(ColorPalette.SaffronColors.saffronGlow)
                    )
                }
            }
        }
    }
}
