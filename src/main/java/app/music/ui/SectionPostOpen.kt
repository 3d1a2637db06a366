/*
 * Click handler for a scored post that logs MUSIC_SECTION_CLICKED with the post's id and name on
 * an IO coroutine, then navigates to musicSection/<id> at once without waiting for the log.
 */
package app.music.ui

import app.analytics.Analytics
import com.dalriza.sanatan.data.PostWithScore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SectionPostOpen(
    val screen: MusicScreen,
    val score: PostWithScore
) : () -> Unit {

    override fun invoke() {

        val item = score

        CoroutineScope(Dispatchers.IO).launch {
            Analytics.instance.logEvent(
                "MUSIC_SECTION_CLICKED",
                mapOf(
                    "_id" to item.post._id,
                    "name" to item.post.name()
                )
            )
        }

        screen.navigate(
            "musicSection/${item.post._id}"
        )
    }
}
