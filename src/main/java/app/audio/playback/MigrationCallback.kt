package app.audio.playback

import app.actions.SupportUtils
import android.util.Log
import z5.a_2

class MigrationCallback : p5.j_2.a_2() {
    /**
     * Removes every preference whose key starts with SANATAN_SYNC when the database is rebuilt
     * destructively.
     */
    override fun a(db: a_2) {
        Log.e("SanatanDatabase", "Destructive Migration")
        val pref = SupportUtils.sharedPreferences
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
