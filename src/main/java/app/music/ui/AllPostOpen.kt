/*
 * Click handler that calls requestEliteContent with the post's id under music, passing
 * AllPostClick as its onClick.
 */
package app.music.ui

import com.dalriza.sanatan.data.PostWithScore

class AllPostOpen(
    val screen: MusicScreen,
    val score: PostWithScore
) : () -> Unit {

    override fun invoke() {

        val item = score

        screen.requestEliteContent(
            "music",
            item.post._id,
            onClick = AllPostClick(screen, item)
        )
    }
}
