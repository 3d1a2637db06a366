/*
 * Pairs a sign-in text with a detail text as one value.
 */
package com.dalriza.sanatan.data

data class LoginText(val siginText: String,val detailText: String)
