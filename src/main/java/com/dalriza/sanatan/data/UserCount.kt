/*
 * Wraps a single mutable long count value.
 */
package com.dalriza.sanatan.data

data class UserCount (var count: Long)
