/*
 * Click handler that navigates to music/god/<id> for the wrapped post.
 */
package app.music.ui

import com.dalriza.sanatan.data.Post

class GodPostClick(
    val screen: MusicScreen,
    val post: Post
) : () -> Unit {

    override fun invoke() {
        screen.navigate(
            "music/god/${post._id}"
        )
    }
}
