/*
 * Wraps the single pay_type string that a premium request carries.
 */
package com.dalriza.sanatan.data

data class PremiumRequest(val pay_type: String)
