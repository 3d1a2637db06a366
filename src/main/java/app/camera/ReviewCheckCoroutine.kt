/*
 * Records the current time under LAST_REVIEW_CHECK in shared preferences, then asks the Play
 * in-app review API for a review flow and hands its completion to ReviewFlowListener.
 */
package app.camera

import com.dalriza.sanatan.MainActivity
import com.google.android.play.core.review.ReviewManagerFactory
import app.core.sharedPreferences

class ReviewCheckCoroutine(
    private val activity: MainActivity,
) {

    suspend operator fun invoke() {
        val p = sharedPreferences

        p.edit().putLong(
            "LAST_REVIEW_CHECK",
            System.currentTimeMillis(),
        ).apply()

        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener(
            ReviewFlowListener(manager, activity)
        )
    }
}
