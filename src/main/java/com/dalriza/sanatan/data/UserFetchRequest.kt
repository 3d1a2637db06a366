/*
 * Wraps a list of phone strings in one object.
 */
package com.dalriza.sanatan.data

data class UserFetchRequest(val phone: List<String>)
