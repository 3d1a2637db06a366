/*
 * Extends BaseExtras with a rows map and a top_apps map that may be null.
 */
package com.dalriza.sanatan.data

data class HomePageExtra(val rows: Map<String, String>, val top_apps: Map<String, String>?) : BaseExtras()
