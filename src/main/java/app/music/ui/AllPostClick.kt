/*
 * Click handler that navigates to music/all/<id> for the wrapped scored post.
 */
package app.music.ui

import com.dalriza.sanatan.data.PostWithScore

class AllPostClick(
    val screen: MusicScreen,
    val score: PostWithScore
) : () -> Unit {

    override fun invoke() {
        screen.navigate(
            "music/all/${score.post._id}"
        )
    }
}
