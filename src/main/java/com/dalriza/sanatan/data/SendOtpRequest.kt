/*
 * Phone number, country code and token for sending an OTP; device defaults to android.
 */
package com.dalriza.sanatan.data

data class SendOtpRequest(
    val phone_number: String,
    val country_code: String,
    val token: String,
    val device: String = "android"
)
