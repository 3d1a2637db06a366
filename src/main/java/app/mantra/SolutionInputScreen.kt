/*
 * Runs a three-stage flow for SuggestedMantraScreen: the user types a problem, the screen waits on
 * requestSolution (or on unlockVip once that reports a VIP requirement), and the resulting
 * MantraWeight turns it into a list of posts ordered for that weight. Three pieces of local state
 * pick the stage: isLoading, isVipRequired and mantraWeight. mantraWeight starts from the JSON
 * stored under SANATAN_MANTRA_WEIGHT, so when fromJson yields a weight the screen opens on the
 * results. Both success callbacks clear isLoading and set the weight, which moves the screen from
 * the waiting box to the results.
 */
package app.mantra

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.map
import com.dalriza.sanatan.data.MantraWeight
import app.core.sharedPreferences
import app.repo.PostRepo
import app.ui.components.AnimatedPrimaryButton
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.LabeledTextField
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.playback.ColorPalette

// SOLUTION INPUT & VIP MESSAGE COMPOSABLE
@Composable
fun SuggestedMantraScreen.SolutionInput() {
    // Kept as a named MutableState, not only a delegate, because SuggestionContent receives this
    // same object. Any value written through it recomposes this screen and picks the branch, so
    // null brings back the input card. The remember block reads preferences only on first
    // composition.
    val mantraWeightState = remember {
        mutableStateOf(MantraWeight.fromJson(sharedPreferences.getString("SANATAN_MANTRA_WEIGHT", null)))
    }
    var mantraWeight by mantraWeightState
    var isLoading by remember { mutableStateOf(false) }
    var isVipRequired by remember { mutableStateOf(false) }
    var problemText by remember { mutableStateOf(TextFieldValue("")) }
    val scope = rememberCoroutineScope()
    val extra = mantraPageExtra

    // isLoading takes priority over mantraWeight: while it is true, the wait or VIP box shows even
    // if a weight is already set.
    if (isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            if (!isVipRequired) {
                // LOADING / WAIT STATE
                val text = problemText.text
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    StyledText(extra.pandit_wait_message, TextStyle.BodyMediumC)
                    Spacer(Modifier.height(32.dp))
                    AnimatedPrimaryButton()
                    // Keyed on Unit, so requestSolution starts once each time this wait column
                    // enters composition, using the text captured at that moment. When
                    // onVipRequired flips isVipRequired or onSolution clears isLoading, the column
                    // leaves composition and the effect's coroutine is cancelled. Coming back to
                    // this branch launches a new request.
                    LaunchedEffect(Unit) {
                        requestSolution(
                            text,
                            scope,
                            onVipRequired = { isVipRequired = true },
                            onSolution = { weight ->
                                mantraWeight = weight
                                isLoading = false
                            }
                        )
                    }
                }
            } else {
                // VIP MESSAGE UI
                val text = problemText.text
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    StyledText(extra.vip_prompt_message, TextStyle.BodyMediumC)
                    Spacer(Modifier.height(32.dp))
                    // unlockVip gets the same problem text. Its callback clears both flags and
                    // sets the weight, so the next composition lands in the results branch, not
                    // the wait box.
                    ChipButton(
                        text = extra.vip_button_text,
                        conf = ButtonConf.Secondary,
                        onClick = {
                            unlockVip(scope, text) { weight ->
                                isVipRequired = false
                                isLoading = false
                                mantraWeight = weight
                            }
                        }
                    )
                }
            }
        }
    } else {
        // MAIN SOLUTION INPUT CARD
        if (mantraWeight == null) {

            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                    StyledText(extra.input_title, TextStyle.TitleSmallB, maxLines = 3)
                }
                Spacer(Modifier.height(32.dp))

                LabeledTextField(
                    value = problemText,
                    modifier = Modifier.requiredHeight(80.dp),
                    placeholder = extra.input_placeholder,
                    maxLines = 5,
                    onValueChange = { problemText = it }
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    StyledText(extra.max_characters_text, TextStyle.LabelSmallC, color = ColorPalette.MaterialColors.pewter)
                }
                Spacer(Modifier.height(48.dp))

                // Enabled only for 6 to 999 characters, so a 5-character text keeps it disabled.
                // onClick still refuses blank text, so six spaces enable the button but leave
                // isLoading false.
                ChipButton(
                    text = extra.ask_solution_button,
                    enabled = problemText.text.length>5
                            && problemText.text.length<1000,
                    loading = isLoading,
                    onClick = {
                        if (problemText.text.isNotBlank()) isLoading = true
                    }
                )
            }
        }else{
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The repository query is remembered per mantraWeight, so a new weight fetches the
                // language's posts again while other recompositions reuse the same source.
                val matchesDesc = remember(mantraWeight) {
                    PostRepo.getPostsByLang(
                        userContext.user.lang,
                        231
                    )
                }
                // Posts reordered for the stored mantra weight
                val postsState = matchesDesc.map { list -> sortByWeight(list.map { it.post }, mantraWeight) }.observeAsState(emptyList())
                // posts is empty until the source emits, so at first the LazyColumn shows only the
                // suggestion item.
                val posts by postsState

                LazyColumn(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    // SuggestionContent and PostItem return lambdas that are invoked at once with
                    // this item scope. The suggestion content always heads the list.
                    item { SuggestionContent(this@SolutionInput, mantraWeightState)(this) }
                    // PostItem receives the whole list, the index and postsState rather than a
                    // single post.
                    items(posts.size) { PostItem(posts, this@SolutionInput, postsState)(this, it) }
                }
            }
            // The constant key keeps this effect from restarting while results are shown.
            // The problem image shows behind the results; ScreenDisposable hides it whenever the
            // results branch leaves composition, including when the whole screen does.
            DisposableEffect(true) {
                // setActive(true) runs each time the results branch enters composition.
                // ScreenDisposable supplies the dispose result that this effect block must return.
                setActive(true)
                ScreenDisposable(this@SolutionInput)
            }
        }
    }
}
