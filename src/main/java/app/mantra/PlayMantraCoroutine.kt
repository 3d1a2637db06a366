/*
 * Hands the post list to the shared playback helper along with the chosen post's id, then closes
 * the player's bottom sheet.
 */
package app.mantra

import app.screen.BottomSheetComponentType
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.User

// MantraPlayer: run() — setPlaylist(posts, user, post._id); setNavigationState(NONE)
internal class PlayMantraCoroutine(
    val viewModel: MantraPlayer,
    val posts: List<Post>,
    val post: Post,
) {
    suspend fun run() {
        val helper = viewModel.userContext.viewModel.helper
        val user = viewModel.userContext.user
        // The sheet closes only after setPlaylist returns.
        helper.setPlaylist(posts, user, post._id)
        viewModel.setNavigationState(BottomSheetComponentType.NONE)
    }
}
