package app.mandir

import app.animation.Analytics
import com.dalriza.sanatan.data.Post

/**
 * The click is logged before navigating. "source" ties the temple to the list post it was tapped
 * in.
 */
fun MandirClickCoroutine(post: Post, screen: MandirListScreen) {
    Analytics.instance.logEvent(
        "MANDIR_CLICKED",
        mapOf("_id" to post.get_id(), "name" to post.name(), "source" to screen.post.get_id().toString())
    )
    screen.navigateTo("temple", post.get_id(), { MandirDetailScreen.Show(it, post.get_id()) })
}
