/*
 * Immutable holder of ten non-null strings, usable wherever a BaseExtras value is expected.
 */
package com.dalriza.sanatan.data

data class ParamBhaktExtra(
    val title: String,
    val text: String,
    val show_name_title: String,
    val offers: String,
    val also: String,
    val vip_title: String,
    val bottom_title: String,
    val bottom_text: String,
    val bottom_button: String,
    val parambhakt: String,
): BaseExtras()
