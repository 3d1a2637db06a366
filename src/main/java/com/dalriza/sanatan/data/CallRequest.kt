/*
 * Holds one required name string, the only field of a call request.
 */
package com.dalriza.sanatan.data

data class CallRequest(
    val name: String
)
