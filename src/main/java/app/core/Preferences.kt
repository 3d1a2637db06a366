package app.core

import android.content.Context
import android.content.SharedPreferences
import com.dalriza.sanatan.SanatanApplication

/**
 * The app's one preferences file.
 */
val sharedPreferences: SharedPreferences
    get() = SanatanApplication.getInstance().getSharedPreferences("sanatan", Context.MODE_PRIVATE)
