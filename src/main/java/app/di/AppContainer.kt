/*
 * Logs a warning of the name followed by the message, with the exception's trace; a null name
 * prints as "null".
 */
package app.di

import android.util.Log

/**
 * App-wide error log used where parsing or loading fails and the caller goes on with a fallback.
 */
object AppContainer {
    fun w(tag: String, name: String?, message: String, e: Throwable) {
        Log.w(tag, "$name $message", e)
    }
}
