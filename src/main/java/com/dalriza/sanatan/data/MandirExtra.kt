/*
 * Extends BaseExtras with a god_name string and a place string.
 */
package com.dalriza.sanatan.data

data class MandirExtra(val god_name: String, val place: String) : BaseExtras()
