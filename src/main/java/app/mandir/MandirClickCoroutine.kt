package app.mandir

import app.analytics.Analytics
import com.dalriza.sanatan.data.Post

/**
 * The click is logged before the elite gate; past it, the temple's page mandir/{id} opens.
 * "source" ties the temple to the list post it was tapped in.
 */
fun MandirClickCoroutine(post: Post, screen: MandirListScreen) {
    Analytics.instance.logEvent(
        "MANDIR_CLICKED",
        mapOf("_id" to post._id, "name" to post.name(), "source" to screen.post._id)
    )
    screen.requestEliteContent("temple", post._id) { screen.navigate("mandir/${post._id}") }
}
