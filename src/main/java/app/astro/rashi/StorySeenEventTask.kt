/*
 * Builds a STORY_SEEN analytics event of type RASHIFAL for a post and a user and logs it through
 * Analytics.
 */
package app.astro.rashi

import app.analytics.Analytics

public final class StorySeenEventTask(
    private val postId: String,
    private val userId: Long,
    private val spentTime: Double
) {

    suspend operator fun invoke() {
        val storyDuration = 1000.0

        val eventInfo = LinkedHashMap<String, String>().apply {
            put("post_id", postId)
            put("user_id", userId.toString())
            put("duration", (storyDuration / 1000).toString())
            // Milliseconds become seconds, so 4500.0 is sent as "4.5"; duration is always "1.0".
            put("spent_time", (spentTime / 1000).toString())
            put("type", "RASHIFAL")
        }

        Analytics.instance.logEvent("STORY_SEEN", eventInfo)
    }
}
