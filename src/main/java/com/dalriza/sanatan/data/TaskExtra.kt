/*
 * Immutable value type extending BaseExtras; of its fields, only nav_link and identifier may be
 * null.
 */
package com.dalriza.sanatan.data

data class TaskExtra(
    val title: String,
    val ttype: String,
    val nav_link: String?,
    val identifier: String?,
    val count: Int,
    val points: Int
) : BaseExtras()
