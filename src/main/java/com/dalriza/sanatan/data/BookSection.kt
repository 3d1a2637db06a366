/*
 * Immutable record of a name, a type and a text string.
 */
package com.dalriza.sanatan.data

import androidx.annotation.Keep

@Keep
data class BookSection(val name : String, val type : String, val text : String)
