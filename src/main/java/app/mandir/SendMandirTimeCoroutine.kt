/*
 * Logs a STORY_SEEN event of type MANDIR and divides spentTime by 1000, so 4500.0 is sent as
 * "4.5".
 */
package app.mandir

import app.analytics.Analytics

fun SendMandirTimeCoroutine(postId: String, userId: Long, spentTime: Double){
    Analytics.instance.logEvent(
        "STORY_SEEN", mapOf("post_id" to postId, "user_id" to "$userId",
        "duration" to "${1000.0/1000}", "spent_time" to "${spentTime / 1000.0}", "type" to "MANDIR")
    )
}
