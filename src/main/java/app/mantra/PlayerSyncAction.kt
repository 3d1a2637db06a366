/*
 * Click handler whose untyped constructor values are cast according to caseIndex, so a mismatched
 * combination throws ClassCastException when invoked.
 */
package app.mantra

import androidx.compose.runtime.State
import app.music.ui.MusicScreen
import app.compose.effects.SearchViewModel
import com.dalriza.sanatan.data.Post

class PlayerSyncAction(
    private val host: Any?,
    private val post: Any?,
    private val state: Any?,
    private val caseIndex: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (caseIndex) {
            // Case 0 copies every post ID from state into the viewModel countries list, then opens
            // the player for the clicked post, e.g. ID "abc" gives "mantra/player/all/abc".
            0 ->
                (host as SuggestedMantraScreen).let { v ->
                    v.userContext.viewModel.countries =
                        (state as State<List<Post>>).value.map(
                            Post::_id
                        )
                    v.navigate(
                        "mantra/player/all/${(post as Post)._id}"
                    )
                }

            else -> {
                (host as SearchViewModel).countries = post as ArrayList<String>
                (state as MusicScreen).navigate(
                    "videosongs"
                )
            }
        }
    }
}
