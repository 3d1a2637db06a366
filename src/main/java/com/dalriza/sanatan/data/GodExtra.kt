/*
 * Extends BaseExtras with a list of day names given as strings.
 */
package com.dalriza.sanatan.data

data class GodExtra(val days: List<String>) : BaseExtras()
