package app.feed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.screen.ScreenContainer
import com.dalriza.sanatan.data.HomePageExtra
import com.dalriza.sanatan.screen.home.actions.showContainerItem

@Composable
internal fun TopAppsItemRenderer(
    screen: ScreenContainer,
    extra: HomePageExtra,
    selectedIndex: Int?,
    index: Int,
) {
    // A null map is treated as empty.
    val top_apps = extra.top_apps ?: emptyMap()
    // With no center index, no item is marked selected.
    val selected = selectedIndex?.let { cenInd -> index == cenInd } ?: false

    showContainerItem(screen, index, top_apps, selected)
    Spacer(Modifier.size(8.dp))
}
