/*
 * Shows the chosen problem post's image, the problem and suggestion text from weightState, and an
 * edit control, using the post ID that storeProblemPostCoroutine saves in shared preferences.
 * Preference reads are not observed, so a new ID shows only when this recomposes, such as after
 * weightState changes.
 */
package app.mantra

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.core.sharedPreferences
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.ui.components.ContextIcon
import app.ui.components.RoundedButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.ui.components.placeholder
import app.audio.DfileView
import app.audio.ViewerContext
import app.repo.PostRepo
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.MantraWeight

class SuggestionContent(
    private val viewModel: SuggestedMantraScreen,
    private val weightState: MutableState<MantraWeight?>,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A missing key becomes an empty ID, which is still looked up.
        val problemPostID = sharedPreferences.getString("PROBLEM_POST_ID", null) ?: ""
        // Keyed on the ID, so the LiveData query is created once per ID rather than on each
        // recomposition.
        val post by remember(problemPostID) {
            PostRepo.getPostById(problemPostID)
        }.observeAsState(null)
        // The image box is skipped until the post loads, and stays hidden when no post matches.
        post?.let {
            Box(
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier.size(120.dp).clip(RoundedCornerShape(16.dp))
                ) {
                    val image = ViewerContext.rememberViewerContext(it, false)
                    // Crop fills the 120dp square, and the clip trims it to rounded corners.
                    image.contentScale = ContentScale.Crop
                    DfileView(image)
                }
            }
        }
        val label = viewModel.mantraPageExtra
        StyledText(
            label.your_problem_label,
            style = TextStyle.LabelSmallC,
            color = ColorPalette.MaterialColors.mist
        )
        Row {
            // A null weight shows an empty string, so the row still renders with only the edit
            // control.
            val problem = weightState.value?.problem.orEmpty()
            // The weight modifier gives this text all the leftover width, pushing the spacer and
            // edit control to the row's end.
            StyledText(
                problem,
                style = TextStyle.LabelMediumD,
                modifier = Modifier.weight(1f),
                color = ColorPalette.MaterialColors.white
            )
            Spacer(Modifier.size(16.dp))
            // Created once at this call site and reused on later recompositions.
            val refreshSave = remember { FlagSetterAction(weightState, 1) }
            Row(
                modifier = Modifier.clickable(refreshSave),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ContextIcon(
                    RoundedButton(
                        R.drawable.counter_cw,
                        24f,
                        placeholder
                    )
                )
                StyledText(
                    label.edit_label,
                    style = TextStyle.BodyMediumC,
                    color = ColorPalette.MaterialColors.white
                )
            }
        }
        Spacer(Modifier.size(8.dp))
        StyledText(
            label.your_suggestion_label,
            style = TextStyle.LabelSmallC,
            color = ColorPalette.MaterialColors.mist
        )
        // As with the problem text, a null weight yields an empty suggestion line.
        val suggestion = weightState.value?.suggestion.orEmpty()
        StyledText(
            suggestion,
            style = TextStyle.LabelMediumD,
            color = ColorPalette.MaterialColors.white
        )
        Spacer(Modifier.size(8.dp))
        StyledText(
            label.listen_daily_text,
            style = TextStyle.LabelSmallC,
            color = ColorPalette.MaterialColors.mist
        )
    }
}
