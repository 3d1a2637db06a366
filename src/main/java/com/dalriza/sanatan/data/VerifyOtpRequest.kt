/*
 * Pairs a token with an OTP string for an OTP verification request.
 */
package com.dalriza.sanatan.data

data class VerifyOtpRequest(
    val token: String,
    val otp: String
)
