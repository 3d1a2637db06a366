/*
 * Immutable record of a name, a phone and a desc, all non-null strings.
 */
package com.dalriza.sanatan.data

import androidx.annotation.Keep

@Keep
data class BusinessDetail(val name : String, val phone : String, val desc : String)
