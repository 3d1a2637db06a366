/*
 * BaseExtras subclass holding a text string and a lottie string.
 */
package com.dalriza.sanatan.data

data class PanditExtra(val text: String, val lottie: String): BaseExtras()
