/*
 * Joins two LiveData streams, the post ids of the user's LIKE events and the type 231 posts in the
 * user's language, and lists the posts that appear in both.
 */
package app.mantra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.map
import app.repo.PostActionRepo
import app.repo.PostRepo
import com.dalriza.sanatan.data.PostEventType

/**
 * The mantras the user has a LIKE event for; a row opens the player with the liked list.
 */
@Composable
fun LikedMantraContent(screen: LikedMantraScreen) {
    val userId = screen.getUserId()
    // Keyed on userId, so another user gets a new observation. The ids go into a set for the
    // membership test below.
    val likedIds by remember(userId) {
        PostActionRepo.dao.observePostEvents(PostEventType.LIKE.key, userId)
            .map { events -> events.map { it.post_id }.toSet() }
    }.observeAsState(emptySet())
    val mantras by remember {
        PostRepo.postDao.getPostsByCategories(screen.userContext.user.lang, listOf(231))
    }.observeAsState(emptyList())
    // Keeps the order of the post query. A liked id that has no loaded post is left out.
    val liked = mantras.filter { it._id in likedIds }
    // Every row passes the whole list of liked ids, so the player opened from any row gets the
    // liked list.
    screen.MantraList(liked, ArrayList(liked)) { index ->
        screen.PostItem(liked[index], "liked", liked.map { it._id })
    }
}
