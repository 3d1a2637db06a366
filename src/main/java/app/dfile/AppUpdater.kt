/*
 * Fetches the server's Android config, saves it as JSON in shared preferences, and reports its
 * force_update_code when that code is above 237. startUpdate then asks Play Core for an immediate
 * update. ConfigCache reads back the JSON that checkForUpdate saved.
 */
package app.dfile

import android.util.Log
import app.core.sharedPreferences
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.AndroidServerConfig
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.gson.Gson
import network.service.ApiResponse
import network.service.SanatanApi

object AppUpdater {
    /**
     * Both fields are set only when a forced update is found, so a null result is never cached.
     * Because lastCheckTime starts at 0, the first call always fetches.
     */
    private var cachedVersionCode: Int? = null
    private var lastCheckTime: Long = 0

    suspend fun checkForUpdate(): Int? {
        // Return cached result if checked within the last hour
        if (lastCheckTime + 3600000 >= System.currentTimeMillis()) {
            return cachedVersionCode
        }
        val handler = ApiResponse<AndroidServerConfig>()
        val c = handler.parse(SanatanApi.appService.getAndroidConfig()).data
        c?.let {
            Log.d("AppUpdater", "GOT the config $it, Current BuildConfig 237")
            sharedPreferences.edit().putString("CURRENT_APP_CONFIG", Gson().toJson(it)).apply()
            // For example, force_update_code 240 returns 240 and is reused for an hour (3,600,000
            // ms), while 237 or less returns null.
            if (it.force_update_code > 237) {
                cachedVersionCode = it.force_update_code
                lastCheckTime = System.currentTimeMillis()
                return it.force_update_code
            }
        }
        return null
    }
    object ConfigCache {
        fun loadCachedConfig(): AndroidServerConfig {
            val json = sharedPreferences.getString("CURRENT_APP_CONFIG", null)
                ?: return AndroidServerConfig()
            return try { Gson().fromJson(json, AndroidServerConfig::class.java) } catch (e: Exception) { AndroidServerConfig() }
        }
    }

    fun startUpdate(activity: MainActivity, updateCode: Int) {
        val manager = AppUpdateManagerFactory.create(activity)
        // This runs asynchronously and does nothing unless updateAvailability() is 2 and IMMEDIATE
        // updates are allowed.
        manager.getAppUpdateInfo().addOnSuccessListener { if (it.updateAvailability() == 2 && it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) manager.startUpdateFlow(it, activity, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()) }
    }
}
