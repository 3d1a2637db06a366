package app.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.ui.components.ContextIcon
import app.ui.components.PagerItem
import app.ui.components.StyledText
import app.ui.components.TextStyle

/**
 * A composable function that creates a full-width row
 * with an optional leading icon, a title and a group of trailing icons.
 *
 * @param title Label displayed after the leading icon
 * @param icon Optional icon displayed at the start of the row
 * @param icons Icons displayed at the end of the row
 * @param highlighted Whether to apply the highlight color to the title
 */
@Composable
fun ScreenContent(
    title: String = "",
    icon: PagerItem?,
    icons: List<PagerItem> = emptyList(),
    highlighted: Boolean = false) {
    // Main row that fills the available width and centers its children vertically
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically) {
        // Leading icon, if provided
        icon?.let {
            ContextIcon(icon)
        }
        // Title
        StyledText(
            text = title,
            style = TextStyle.TitleMediumB,
            color = if (highlighted) ColorPalette.MaterialColors.white else ColorPalette.MaterialColors.slate)

        // This row fills the width left after the title, so its trailing icons sit at the far end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // This lambda parameter shadows the leading icon parameter; each trailing item gets
            // its own ContextIcon.
            icons.forEach { icon ->
                ContextIcon(icon)
            }
        }

    }
}

/**
 * Draws nothing when the current key has no entry in sheets or that entry has no content.
 */
@Composable
fun State<TopBarComponentType>.renderSheet(sheets: Map<ComponentType, BottomSheetSpec>) {
    val currentSheet = value
    val sheet = sheets[currentSheet]
    // Invoke the sheet's content if available
    sheet?.content?.invoke(TopBarScopeImpl)
}

/**
 * Body of a bottom sheet: the title, when there is one, over the content.
 */
@Composable
fun headerWithTitle(title: String = "", content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 24.dp)) {
        if (title != "") {
            StyledText(
                text = title,
                style = TextStyle.TitleMediumB,
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
                color = ColorPalette.MaterialColors.slate)
        }
        content()
    }
}
