/*
 * Wraps one audio identifier string as a BaseExtras subtype.
 */
package com.dalriza.sanatan.data

data class RubyStatusExtra(
    val audio_id:String
) : BaseExtras()
