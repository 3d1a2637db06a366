/*
 * Runs a ReviewCheckCoroutine for the activity by invoking it and suspends until it returns.
 */
package app.review

import app.camera.ReviewCheckCoroutine
import com.dalriza.sanatan.MainActivity

/**
 * Asks the store for the in-app review flow and shows it over the activity.
 */
suspend fun launchReviewFlow(activity: MainActivity) {
    ReviewCheckCoroutine(activity)()
}
