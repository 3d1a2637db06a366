/*
 * Builds the post id from the user's language and the lowercased rashi name, then runs the request
 * in a new IO coroutine, so the caller returns at once and cancelling the caller does not stop the
 * request.
 */
package app.astro.rashi

import androidx.compose.runtime.MutableState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.Rashi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun fetchRashiPost(
    appState: RashiComponent,
    rashi: Rashi,
    state: MutableState<Post?>
) {
    val language = appState.userContext.user.lang
    val postId = "rashifal_${language}_${rashi.name.lowercase()}"
    CoroutineScope(Dispatchers.IO).launch { fetchRashiRequest(postId, rashi, state) }
}
