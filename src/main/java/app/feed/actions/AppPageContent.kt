/*
 * Renders the home screen's app page in Compose. loadAppPage looks up the user's "app_page" post
 * and hands its extra data to showAppGrid, which lays the configured apps out in rows of three
 * tiles, each drawn by drawAppItem and opened through openApp when tapped. When no usable apps are
 * configured, the grid shows two rows of three placeholder tiles instead. drawAppList and
 * drawTitledRow separately build a fixed-height horizontal strip of sub-app icons, each of which
 * calls openSubApp when tapped.
 */
package app.feed.actions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.audio.playback.GradientBrushes
import app.audio.playback.clickable
import app.home.HomeScreen
import app.repo.PostRepo
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.data.AppPageExtra

@Composable
fun HomeScreen.showAppGrid(items: LinkedHashMap<String, String>, extra: AppPageExtra?) {
    // Recomputed only when extra changes; a null extra or null apps map gives an empty map.
    val apps = remember(extra) { extra?.apps.orEmpty() }
    // Keeps the order of the apps map and drops any key that is not also a key of items.
    val orderedKeys = remember(apps) { apps.keys.filter { it in items } }
    Column(Modifier.padding(horizontal = 16.dp)) {
        extra?.title?.let { StyledText(it, TextStyle.TitleSmallB) }
        if (orderedKeys.isEmpty()) {
            // No configured apps: show a grid of empty placeholder tiles
            repeat(2) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    repeat(3) {
                        Box(
                            Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .aspectRatio(1.05f),
                        ) {
                            drawAppItem("", AppItem.EMPTY)
                        }
                    }
                }
            }
        } else {
            // Index of the last row, not the row count: 7 keys give (7-1)/3 = 2, so rows 0..2 are
            // drawn and the last row holds only index 6. The empty check above keeps size-1 from
            // going negative.
            val rowCount = (orderedKeys.size - 1) / 3
            for (row in 0..rowCount) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // All three boxes are always emitted so a short last row keeps the same tile
                    // widths as full rows.
                    for (col in 0 until 3) {
                        Box(
                            Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .aspectRatio(1.05f),
                        ) {
                            // Slots past the last key stay as empty, weighted boxes.
                            val key = orderedKeys.getOrNull(row * 3 + col) ?: return@Box
                            val label = apps[key].orEmpty()
                            // A key with no AppItem leaves its slot blank rather than shifting
                            // later apps forward.
                            val item = AppItem.byKey[key] ?: return@Box
                            drawAppItem(label, item)
                        }
                    }
                }
                // Adds the extra gap only between rows, not after the last one.
                if (row < rowCount) Spacer(Modifier.size(4.dp))
            }
        }
    }
}

@Composable
fun HomeScreen.loadAppPage() {
    // A missing post leaves extra null, which makes the grid show placeholders.
    val post = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "app_page")
    val extra = post?.appPageExtra()
    showAppGrid(AppItem.labels, extra)
}

@Composable
fun HomeScreen.drawAppItem(apps: String, appList: AppItem) {
    // The tile itself takes the click, so the background is tappable even when the early return
    // below skips the image and label.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(16.dp))
            .background(GradientBrushes.heroGradient)
            .clickable(
                onClick = {
                    openApp(appList)
                }
            ),
        contentAlignment = Alignment.TopCenter,
    ) {
        val imageRes = appList.icon
        // Items without an image keep only the empty tile background
        if (imageRes == 0) return
        // ContentScale.None draws the icon at its own size, cropped to the tile's clipped bounds.
        Image(
            painter = painterResource(imageRes),
            contentDescription = apps,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.None,
        )

        // Emitted after the image, so the label is drawn over it and, through the box's TopCenter
        // alignment, sits at the top.
        Column {
                StyledText(
                    apps,
                    TextStyle.TitleSmallB,
                    color = ColorPalette.MaterialColors.white,
                    maxLines = 2,
                    textAlign = TextAlign.Center,
                )
        }
    }
}

@Composable
fun HomeScreen.drawTitledRow(item: SubAppItem, displayName: String) {
    // The whole column, icon and name together, is the tap target.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(
                onClick = {
                    openSubApp(item)
                }),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(item.icon),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.size(8.dp))
        // One line without wrapping, so long names are cut off instead of growing the row.
        StyledText(displayName, TextStyle.LabelSmallC, maxLines = 1, softWrap = false)
    }
}

@Composable
fun HomeScreen.drawAppList(appsList: Map<String, String>) {
    // The strip has a fixed 96dp height whatever the number of entries.
    Row(
        Modifier
            .height(96.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Entries with no SubAppItem get no weighted slot, so the remaining ones share the width
        // evenly.
        appsList.entries.filter { entry -> SubAppItem.find(entry.key) != null }.forEach { app ->
            Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // The filter above already dropped keys without a SubAppItem, so this fallback
                // only guards the repeated lookup.
                val appMetaData = SubAppItem.find(app.key) ?: return@Box
                drawTitledRow(appMetaData,app.value)
            }
        }
    }
}
