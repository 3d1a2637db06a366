/*
 * Wraps a single name string in a data class of its own.
 */
package com.dalriza.sanatan.data

data class NameUpdate(
    val name: String
)
