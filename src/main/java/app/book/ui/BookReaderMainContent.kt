/*
 * Renders a book's landing view: post details, then one `BookListView` row per `mapExtra` entry,
 * then a bottom chip that starts or resumes reading. The saved reading position is read from
 * shared preferences under the `BOOK_REF` prefix, which is the same prefix `BookReaderBody`
 * writes. The first extra's post is loaded as LiveData, and the chip hands that state and the
 * saved position to `MultiAction`.
 */
package app.book.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.sharedPreferences
import app.repo.PostRepo
import app.screen.MainComponentScope
import app.ui.components.ChipButton
import java.util.ArrayList

class BookReaderMainContent(val reader: BookListScreen) {
    @Composable
    operator fun invoke(scope: MainComponentScope) {
        val scrollState = rememberScrollState()
        // Has no keys, so the first extra's post is looked up once and later changes to
        // `reader.post` do not refresh it.
        val postLiveData = remember {
            val repo = PostRepo
            val extras = reader.post.mapExtra()
            // The entries are copied only to take the first one in the map's iteration order.
            // An empty mapExtra() looks up an empty id instead.
            val entries = ArrayList<Map.Entry<String, String>>(extras.size)
            for (entry in extras.entries) {
                entries.add(entry)
            }
            repo.getPostById(entries.firstOrNull()?.key ?: "")
        }
        val postState = postLiveData.observeAsState()
        // Re-read on every recomposition; a missing key yields the `""` default.
        val savedRef = sharedPreferences.getString("BOOK_REF" + reader.post._id, "")
        val spacing = 16.dp
        Column(Modifier) {
            // `weight(1f)` gives the scrolling list the remaining height, so the chip box stays
            // pinned below it.
            Column(Modifier.verticalScroll(scrollState).weight(1f)) {
                reader.PostDetails()
                Spacer(Modifier.height(spacing))
                for (entry in reader.post.mapExtra().entries) {
                    val key = entry.key
                    val value = entry.value
                    // Turns a possible null from the platform call into an empty string so each
                    // row gets a non-null `String`.
                    val ref = if (savedRef == null) "" else savedRef
                    reader.BookListView(key, value, ref)
                }
            }
            Box(Modifier.fillMaxWidth().padding(spacing)) {
                // Start label when no reading position was saved, continue label otherwise
                val startLabel = "\u092a\u0922\u093c\u0928\u093e \u0936\u0941\u0930\u0942 \u0915\u0930\u0947\u0902"
                val label = if (savedRef == "") startLabel else "\u092a\u0922\u093c\u0928\u093e \u091c\u093e\u0930\u0940 \u0930\u0916\u0947\u0902"
                // `MultiAction` is rebuilt when the saved position changes. It gets the `State`
                // object itself, so it can see the post once that loads without being recreated.
                val action = remember(postState, savedRef, reader) { MultiAction(savedRef, reader, postState, 0) }
                ChipButton(label, onClick = { action.invoke() })
            }
        }
    }
}
