/*
 * Renders one top-apps section through showSection, followed by an 8 dp spacer. The section is
 * marked selected only when its index equals the center index, so a null center index selects
 * nothing. A null top_apps map is passed as empty.
 */
package app.feed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.actions.showSection
import app.home.HomeScreen
import com.dalriza.sanatan.data.HomePageExtra

@Composable
internal fun TopAppsItemRenderer(
    screen: HomeScreen,
    extra: HomePageExtra,
    selectedIndex: Int?,
    index: Int,
) {
    val top_apps = extra.top_apps ?: emptyMap()
    val selected = selectedIndex?.let { cenInd -> index == cenInd } ?: false

    screen.showSection(index, top_apps, selected)
    Spacer(Modifier.size(8.dp))
}
