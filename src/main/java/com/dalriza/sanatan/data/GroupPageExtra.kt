/*
 * Holds four required non-null strings in a data class extending BaseExtras.
 */
package com.dalriza.sanatan.data

data class GroupPageExtra(
    val title: String,
    val title_joined: String,
    val title_notjoined: String,
    val group_search: String
) : BaseExtras()
