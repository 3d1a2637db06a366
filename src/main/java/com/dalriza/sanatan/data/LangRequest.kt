/*
 * Carries a lang string and an en_ver flag together as one request.
 */
package com.dalriza.sanatan.data

data class LangRequest(val lang: String, val en_ver: Boolean)
