/*
 * Renders the rashi screen body and shows nothing until the "rashi_page" post for the user's
 * language yields page extras. On first composition it runs RashiLoadingTask, which makes the
 * component visible. With no rashi selected it draws a titled adaptive grid of every Rashi entry,
 * and RashiListItemContent builds each cell. Selection lives in the component's shared
 * MutableState: a grid click goes through the elite gate to SelectRashiAction, which sets it and
 * swaps the grid for RashiSection. The section's arrow callback sets it back to null.
 */
package app.astro.rashi

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.repo.PostRepo
import app.screen.MainComponentScope
import com.dalriza.sanatan.data.Rashi
import com.dalriza.sanatan.data.RashiPageExtra

public final class MainComponentContent(private val component: RashiComponent) {

    @Composable
    operator fun invoke(mainComponentScope: MainComponentScope) {
        // Keyed on a constant, so the loading task runs once when this enters composition and not
        // on each recomposition.
        LaunchedEffect(true) {
            RashiLoadingTask(component)()
        }
        val rashis = remember { Rashi.entries }
        // Holds null until the LiveData emits.
        val post by PostRepo.getPostLiveData(component.userContext.user.lang, "rashi_page")
            .observeAsState(null)
        // Recomputed only when the post changes; a null post or null extras leaves the screen
        // blank.
        val postContent = remember(post) { post?.rashiPageExtra() }
        if (postContent != null) {
            Column(modifier = Modifier) {
                Box(modifier = Modifier.fillMaxSize().weight(1f)) {
                    // Reading selectedRashi.value here subscribes this scope to the state, so
                    // setting or clearing it recomposes between grid and section.
                    val selectedRashi = remember(component.selectedRashi.value) {
                        component.selectedRashi.value
                    }
                    if (selectedRashi == null) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                                TitleWithDate(postContent.title)
                                Spacer(modifier = Modifier.height(16.dp))
                                // Adaptive columns fit as many cells of at least 90dp as the width
                                // allows; a 360dp screen minus 32dp padding holds three, since 3 ×
                                // 90 + 2 × 16 = 302 fits and four would need 408.
                                LazyVerticalGrid(
                                    columns = GridCells.Adaptive(90.dp),
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                                ) {
                                    items(rashis.size, contentType = RashiKeyLookup(rashis)) { index ->
                                        RashiListItemContent(rashis, postContent, component)(this, index)
                                    }
                                }
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    } else {
                        val pageExtra: RashiPageExtra = postContent
                        // A rashi missing from the names map gets an empty display name instead of
                        // failing.
                        val name = pageExtra.names.get(selectedRashi.name) ?: ""
                        // Remembered per component, so RashiSection receives the same lambda
                        // across recompositions.
                        val onArrow: () -> Unit = remember(component) {
                            {
                                // Back (and the end of the last entry) returns to the grid.
                                component.selectedRashi.value = null
                            }
                        }
                        RashiSection(
                            component,
                            selectedRashi,
                            name,
                            onArrow
                        )
                    }
                }
            }
        }
    }
}
