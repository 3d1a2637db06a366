package com.dalriza.sanatan.data

import androidx.annotation.Keep

/**
 * The backend's envelope around every payload: ok with data on success, ok false with an error
 * otherwise; msg carries the server's message either way.
 */
@Keep
data class Wrapper<T>(
    val ok: Boolean = false,
    val data: T? = null,
    val msg: String? = null,
    val error: String? = null
)
