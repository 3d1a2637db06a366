/*
 * Completion callback for a ReviewInfo request. On success it launches the review flow on the
 * given activity with the returned info; on failure it logs the task's exception. An exception
 * from the launch is logged too and never thrown.
 */
package app.camera

import android.util.Log
import com.dalriza.sanatan.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Launches the review flow once the store hands back a ReviewInfo; a failed request is only logged.
 */
class ReviewFlowListener(
    private val manager: ReviewManager,
    private val activity: MainActivity,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(result: Task<ReviewInfo>) {
        if (!result.isSuccessful) {
            Log.e("REVIEW ERROR", "RERROR", result.exception)
            return
        }
        try {
            manager.launchReviewFlow(activity, result.result)
        } catch (e: Exception) {
            Log.e("REVIEW ERROR", "INNERERROR", e)
        }
    }
}
