/*
 * Carries one logout string that defaults to empty, so it can be built with no arguments.
 */
package com.dalriza.sanatan.data

data class LogoutRequest(val logout: String =  "")
