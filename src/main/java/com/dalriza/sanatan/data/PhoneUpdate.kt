/*
 * Holds one phone string, stored exactly as given without any format check.
 */
package com.dalriza.sanatan.data

data class PhoneUpdate(
    val phone: String
)
