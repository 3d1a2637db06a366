/*
 * Records an EXTRA post event for the page's current user and the given post's id through
 * PostActionRepo.updateNewAction.
 */
package app.wallpaper

import app.repo.PostActionRepo
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType

suspend fun FavoriteEventCoroutine(page: WallpaperPageState, post: Post) {
    val postActionWorker = PostActionRepo
    val userId = page.getUserId()
    val postId = post._id
    val eventType = PostEventType.EXTRA
    postActionWorker.updateNewAction(userId, postId, eventType)
}
