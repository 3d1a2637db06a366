/*
 * Measures the milliseconds since the recorded resume, zeroes the shared timestamp and logs the
 * interval through StorySeenEventTask on the IO dispatcher.
 */
package app.astro.rashi

import com.dalriza.sanatan.data.Rashi
import kotlin.jvm.internal.Ref
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public final class RashiTimeSendTask(
    private val resumeTime: Ref.LongRef,
    private val component: RashiComponent,
    private val rashi: Rashi,
    private val userId: Long
) {

    suspend operator fun invoke() {
        val currentTime = System.currentTimeMillis()
        val spentMillis = currentTime - resumeTime.element
        resumeTime.element = 0L

        val lang = component.userContext.user.lang

        // For example, lang "en" and a rashi named LEO give "rashifal_en_leo"; Locale.ROOT keeps
        // the lowercasing the same whatever the device locale.
        val postId = "rashifal_" + lang + "_" + rashi.name.lowercase(Locale.ROOT)

        CoroutineScope(Dispatchers.IO).launch {
            StorySeenEventTask(postId, userId, spentMillis.toDouble())()
        }
    }
}
