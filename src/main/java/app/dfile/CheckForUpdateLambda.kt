/*
 * Runs the update check and, when it returns a code, starts the update flow. Only exceptions that
 * startUpdate throws synchronously are caught and logged.
 */
package app.dfile

import android.util.Log
import com.dalriza.sanatan.MainActivity

class CheckForUpdateLambda(private val updater: AppUpdater, private val activity: MainActivity) {
    suspend operator fun invoke() {
        val flag = updater.checkForUpdate()
        if (flag != null) {
            try {
                updater.startUpdate(activity, flag)
            } catch (e: Exception) {
                Log.e("AppUpdater", "App Update Failed", e)
            }
        }
    }
}
