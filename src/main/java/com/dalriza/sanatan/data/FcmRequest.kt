/*
 * Wraps a single fcm string as the only field of a request.
 */
package com.dalriza.sanatan.data

data class FcmRequest(val fcm: String)
