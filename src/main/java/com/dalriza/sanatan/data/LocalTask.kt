/*
 * Only count and notified are var, so they can change after construction.
 */
package com.dalriza.sanatan.data

data class LocalTask( val id: String, val key: String, var count: Int, var notified: Boolean )
