/*
 * BaseExtras subtype holding two share texts and a string-to-string tabs map.
 */
package com.dalriza.sanatan.data

import androidx.annotation.Keep

@Keep
data class BasePageExtra(val share_text : String, val share_feed_text : String, val tabs : Map<String, String>) : BaseExtras()
