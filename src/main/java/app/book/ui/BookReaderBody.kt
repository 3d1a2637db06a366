package app.book.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.core.sharedPreferences
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.screen.MainComponentScope
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookReaderBody(val reader: BookReaderComponent) {
    @Composable
    operator fun invoke(scope: MainComponentScope) {
        val postId = reader.postIdState.value
        // This is keyed on the post id. A new id in postIdState replaces the live data, while
        // the same id reuses it.
        val postLiveData = remember(postId) { PostRepo.getPostById(reader.postIdState.value) }
        // The initial value is null, so the post counts as absent until the live data emits.
        val postState = postLiveData.observeAsState(null)
        val contentIdState = reader.contentIdState
        val contentId = contentIdState.value
        val contentLiveData = remember(contentId) { PostRepo.getPostById(contentIdState.value) }
        // The initial value is Post.DUMMY_POST rather than null. This lets the code tell "not
        // observed yet" apart from a null emitted by the source.
        val contentState = contentLiveData.observeAsState(Post.DUMMY_POST)
        val content = contentState.value
        // The effect is keyed on content, so each new value reruns the block. The block reads
        // contentState when it runs, not when it was built.
        LaunchedEffect(content) {
            // Because the initial value is DUMMY_POST, the null check passes only once the source
            // itself yields null. Only then is the post fetched for the content id.
            // Loads the post in the background when nothing is available for it yet
            if (contentState.value == null) {
                // The load runs in a fresh IO scope. Leaving the composition cancels the
                // effect but not a load already under way.
                CoroutineScope(Dispatchers.IO).launch {
                    PostRepo.fetchUserPost(reader.contentIdState.value)
                }
            }
        }
        val post = postState.value
        val current = contentState.value
        reader.post = post

        Column {
            // Only real data is shown and saved. While either value is null or content is still
            // the placeholder, no children are emitted and no position is stored.
            if (post != null && current != null && current != Post.DUMMY_POST) {
                // This runs once for each distinct (post, current) pair. Every change of current
                // writes the new position and records another VIEW.
                LaunchedEffect(post, current) {
                    // Reading position is stored as "<post id>/<current post id>"
                    val editor = sharedPreferences.edit()
                    editor.putString("BOOK_REF" + reader.bookRef, post._id + "/" + current._id).apply()
                    CoroutineScope(Dispatchers.IO).launch {
                        // This runs in its own IO scope, so the view record can outlive the
                        // effect. The preference write above uses apply() and does not wait
                        // for the disk.
                        PostActionRepo.updateNewAction(reader.getUserId(), current._id, PostEventType.VIEW)
                    }
                }
                ReaderView(reader, post, current)
            }
        }
    }
}
