/*
 * BaseExtras subtype that carries a single audio string in an immutable data class.
 */
package com.dalriza.sanatan.data

import androidx.annotation.Keep

@Keep
data class AudioExtra(val audio : String) : BaseExtras()
