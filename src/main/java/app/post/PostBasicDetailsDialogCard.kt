/*
 * Draws a temple detail page as one scrolling column: the post's picture at its own aspect ratio,
 * then the texts from the post's MandirPageExtra.
 */
package app.post

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.playback.ColorPalette.MaterialColors
import app.mandir.MandirDetailScreen
import app.ui.components.StyledText
import app.ui.components.TextStyle

/**
 * A temple page: the post's picture, then the title, subtitle and content entries (name, subtitle,
 * text) of its MandirPageExtra. Without an extra, the post's display name stands as the title.
 */
@Composable
fun PostBasicDetailsDialogCard(screen: MandirDetailScreen) {
    val post = screen.post
    // Parsed once for each post instance; a new post is parsed again.
    val extra = remember(post) { post.mandirPageExtra() }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // The box takes the post's aspect ratio, so its height follows from the full width.
        Box(Modifier.fillMaxWidth().aspectRatio(post.aspect())) {
            // The viewer context is remembered by rememberId, so it lasts across recompositions
            // and is built again only when that id changes.
            DfileView(remember(post.rememberId) { ViewerContext(post) })
        }
        Column(Modifier.padding(16.dp)) {
            StyledText(extra?.title ?: post.dname(), TextStyle.TitleMediumB)
            // With no extra, the subtitle text is empty.
            StyledText(extra?.subtitle ?: "", TextStyle.BodyMediumC, color = MaterialColors.silver)
            // A 16 dp gap goes above each entry; a missing extra or null content draws no entries.
            extra?.content?.forEach { item ->
                Spacer(Modifier.size(16.dp))
                StyledText(item.name, TextStyle.LabelLargeD)
                StyledText(item.subtitle, TextStyle.LabelSmallC, color = MaterialColors.silver)
                StyledText(item.data, TextStyle.BodyMediumC)
            }
        }
    }
}
