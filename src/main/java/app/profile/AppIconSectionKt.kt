package app.profile

import android.content.ComponentName
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.book.ui.SideEffectAction
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.playback.ColorPalette

/**
 * Shows the icon picker: a title, body text, a grid of icons and an apply button. The button is
 * enabled only while the picked icon differs from the one found active.
 */
@Composable
fun AppIconScreen.AppIconSection() {
    val context = LocalContext.current
    // The lookup runs only while the slot is empty, so the package manager is queried once for
    // this slot rather than on every pass.
    val currentIcon = remember {
        // The icon whose launcher alias is currently enabled
        var found: AppIcon? = null
        // The first entry in entries order whose alias reports state 1 (enabled) wins. Aliases
        // left in the default state are not counted, so if none is explicitly enabled the
        // result is SANATAN.
        for (icon in AppIcon.entries) {
            val packageManager = context.packageManager
            // getComponentEnabledSetting throws IllegalArgumentException if this name is not a
            // component of the package.
            val componentName = "com.dalriza.sanatan." + icon.alias
            if (packageManager.getComponentEnabledSetting(ComponentName(context, componentName)) == 1) {
                found = icon
                break
            }
        }
        found ?: AppIcon.SANATAN
    }
    // currentIcon keeps the value stored when the slot was filled. Picking a cell changes only
    // selected; the picked state starts equal to the active icon, so the apply button starts
    // disabled.
    val selected = remember { mutableStateOf(currentIcon) }
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        val extra = this@AppIconSection.appIconExtra
        StyledText(extra.title, TextStyle.TitleSmallB)
        Spacer(Modifier.size(8.dp))
        StyledText(extra.text, TextStyle.BodyMediumC, color = ColorPalette.MaterialColors.silver)
        val spacing = 16.dp
        Spacer(Modifier.size(spacing))
        // Built once per pass over the same selected state, so every cell reads and sets it.
        LazyVerticalGrid(GridCells.Adaptive(120.dp), Modifier.fillMaxWidth().weight(1f)) {
            items(AppIcon.entries.size, contentType = AppIconIndexCallback(AppIcon.entries)) { index ->
                AppIconItemContent(AppIcon.entries, selected)(this, index)
            }
        }
        Spacer(Modifier.size(spacing))
        val enabled = selected.value != currentIcon
        // The handler is rebuilt when the context changes, so it never keeps an earlier context.
        val onClick = remember(context) { { SideEffectAction(5, context, selected).invoke(); Unit } }
        ChipButton(extra.button, enabled = enabled, conf = ButtonConf.Primary, onClick = onClick)
        Spacer(Modifier.size(64.dp))
    }
}
