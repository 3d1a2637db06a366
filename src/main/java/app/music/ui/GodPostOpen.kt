/*
 * Click handler that calls requestEliteContent with the post's id under music, passing
 * GodPostClick as its onClick.
 */
package app.music.ui

import com.dalriza.sanatan.data.Post

class GodPostOpen(
    val screen: MusicScreen,
    val post: Post
) : () -> Unit {

    override fun invoke() {

        val item = post

        screen.requestEliteContent(
            "music",
            item._id,
            onClick = GodPostClick(screen, item)
        )
    }
}
