/*
 * Reports the time spent on a rashi since the last resume as a STORY_SEEN event whose post id is
 * the bare rashi name, then clears the timestamp.
 */
package app.astro.rashi

import com.dalriza.sanatan.data.Rashi
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public final class RashiObserverTimeSendTask(
    private val resumeTime: Ref.LongRef,
    private val rashi: Rashi,
    private val userId: Long
) {

    suspend operator fun invoke() {
        val currentTime = System.currentTimeMillis()
        val spentMillis = currentTime - resumeTime.element
        // Reset before sending, so a later dispose sees 0 and skips a duplicate report.
        resumeTime.element = 0L

        val rashiName = rashi.name

        CoroutineScope(Dispatchers.IO).launch {
            StorySeenEventTask(rashiName, userId, spentMillis.toDouble())()
        }
    }
}
