/*
 * Draws mantra lists and single mantra rows for a UserScreen. MantraList shows a centred
 * empty-state message when there are no posts. Otherwise it builds a lazy column whose rows are
 * drawn entirely by the caller's composable lambda. PostItem draws one row with a cover thumbnail,
 * name, singer and play icon. A tap on the row goes through openPost, which stores the params on
 * the shared view model and then navigates to the player route.
 */
package app.mantra

import com.dalriza.sanatan.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.repo.PostRepo
import app.screen.UserScreen
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.ui.components.ContextIcon
import app.ui.components.RoundedButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.ui.components.placeholder
import app.audio.DfileView
import app.audio.ViewerContext
import com.dalriza.sanatan.data.Post

@Composable
fun UserScreen.MantraList(
    mantraList: List<Post>,
    selected: ArrayList<Post>,
    onClick: @Composable (Int) -> Unit
) {
    if (mantraList.isEmpty()) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The empty-state text comes from the user's resolved "mantra_page" post; a missing
            // post or extra leaves the text blank.
            val userPost = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "mantra_page")
            val mantraPageExtra = userPost?.mantraPageExtra()
            StyledText(mantraPageExtra?.no_mantras_found ?: "", TextStyle.BodyMediumC)
        }
    } else {
        LazyColumn(horizontalAlignment = Alignment.CenterHorizontally) {
            // onClick receives only the row index, so the caller must index into mantraList itself
            // to draw the item.
            items(mantraList.size) { index ->
                onClick(index)
            }
        }
    }
}

/**
 * Behind the elite gate, opens post in the mantra player of list category, with params as the ids
 * the player plays.
 */
fun UserScreen.openPost(post: Post, params: List<String>, category: String) {
    requestEliteContent("mantra", post._id) {
        // This is assigned before navigate, so the ids are already on the view model when the
        // player route opens.
        userContext.viewModel.countries = params
        // For example, category "daily" and id "abc" give the route "mantra/player/daily/abc".
        navigate("mantra/player/$category/${post._id}")
    }
}

@Composable
fun UserScreen.PostItem(postV2: Post, category: String, params: List<String> = emptyList()) {
    Row(
        modifier = Modifier
            .clickable { openPost(postV2, params, category) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The cover id from musicExtra is looked up as a post; remember keyed on postV2 repeats
        // the lookup only when the row's post changes, and observeAsState yields null until the
        // data arrives.
        val musicPost = remember(postV2) { PostRepo.getPostById(postV2.musicExtra()?.cover ?: "") }
            .observeAsState().value
        Box(Modifier.size(64.dp).clip(RoundedCornerShape(4.dp))) {
            // Until the cover post arrives, the 64dp clipped box stays empty, so the text does not
            // shift.
            if (musicPost != null) {
                DfileView(viewerContext = ViewerContext.rememberViewerContext(musicPost, false))
            }
        }
        Spacer(Modifier.size(16.dp))
        Column {
            StyledText(postV2.dname(), TextStyle.TitleSmallB, maxLines = 1)
            StyledText(postV2.singer(), TextStyle.BodyLargeC, color = ColorPalette.MaterialColors.silver, maxLines = 1)
        }
        // The weighted spacer takes the leftover width, pushing the play icon to the row's end.
        Spacer(Modifier.weight(1f))
        ContextIcon(RoundedButton(R.drawable.play, 24f, placeholder))
    }
}
