/*
 * Holds a string list and a string in a BaseExtras data class.
 */
package com.dalriza.sanatan.data

data class GyanContainerExtra(
    val vlist: List<String>,
    val vtype:String
):BaseExtras()
