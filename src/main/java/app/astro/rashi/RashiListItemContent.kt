/*
 * Renders one grid cell. It takes the rashi at the given index, looks up its display name in the
 * page extras, and gives the card a remembered OpenRashiFeedAction as its click handler.
 */
package app.astro.rashi

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalriza.sanatan.data.Rashi
import com.dalriza.sanatan.data.RashiPageExtra

public final class RashiListItemContent(
    private val rashis: List<Rashi>,
    private val pageExtra: RashiPageExtra,
    private val component: RashiComponent
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyGridItemScope,
        index: Int
    ) {
        val rashi = rashis.get(index)
        // A missing name falls back to an empty string.
        val name = pageExtra.names.get(rashi.name) ?: ""
        // Keyed on component and rashi, so a cell reused for another rashi gets a new action.
        val onClick = remember(component, rashi) {
            OpenRashiFeedAction(
                component,
                rashi
            )
        }
        RashiCard(
            rashi,
            name,
            onClick
        )
    }
}
