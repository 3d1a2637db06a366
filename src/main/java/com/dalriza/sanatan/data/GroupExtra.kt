/*
 * Wraps one string, desc, in a BaseExtras data class, and its default also gives a no-argument
 * constructor.
 */
package com.dalriza.sanatan.data

data class GroupExtra(
    val desc:String=""
):BaseExtras()
