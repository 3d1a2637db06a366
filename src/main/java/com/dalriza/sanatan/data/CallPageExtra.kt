/*
 * Carries five required strings for a call page, as a BaseExtras subtype.
 */
package com.dalriza.sanatan.data

data class CallPageExtra(
    val request: String,
    val creteria: String,
    val call_back_text: String,
    val title: String,
    val response: String
): BaseExtras(){

}
