/*
 * On a destructive Room migration, logs the event and deletes every shared preference whose key
 * starts with SANATAN_SYNC, so the stored sync state is cleared along with the wiped tables.
 */
package app.audio.playback

import android.util.Log
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.core.sharedPreferences

class MigrationCallback : RoomDatabase.Callback() {
    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        Log.e("SanatanDatabase", "Destructive Migration")
        val pref = sharedPreferences
        val keys = pref.all.keys
        for (key in keys){
            if (key.startsWith("SANATAN_SYNC")){
                val edit = pref.edit()
                edit.remove(key).apply()
                edit.apply()
            }
        }
    }
}
