// Stand-in for the outside payment SDK (com.valdano.intent.sdk): its debug logger, to logcat.
package com.valdano.intent.sdk.util

import android.util.Log

object SdkLog {
    fun d(tag: String, message: String, error: Throwable?) {
        Log.d(tag, message, error)
    }
}
