/*
 * Records a VIEW event for the page's user and the post at pageIndex. An index outside posts
 * throws from List.get before any event is recorded.
 */
package app.wallpaper

import app.repo.PostActionRepo
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType

suspend fun ViewEventCoroutine(page: WallpaperPageState, posts: List<Post>, pageIndex: Int) {
    val postActionWorker = PostActionRepo
    val userId = page.getUserId()
    val postId = posts.get(pageIndex)._id
    val eventType = PostEventType.VIEW
    postActionWorker.updateNewAction(userId, postId, eventType)
}
