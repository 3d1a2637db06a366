/*
 * Returns a per-install identifier stored under "app_id" in shared preferences. The first call,
 * when nothing is saved, generates a random UUID and stores it, and later calls return that saved
 * value.
 */
package network.service

import androidx.core.content.edit
import app.core.sharedPreferences
import java.util.UUID

object AppIdHelper {

    fun getOrCreateAppId(): String {
        val preferences = sharedPreferences
        val saved = preferences.getString("app_id", null)

        if (saved != null) {
            return saved
        }

        val newId = UUID.randomUUID().toString()

        preferences.edit {
            putString("app_id", newId)
        }

        return newId
    }

}
