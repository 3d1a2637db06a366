/*
 * Wraps the single ref_code string that a referral code request carries.
 */
package com.dalriza.sanatan.data

data class RefCodeRequest(val ref_code: String)
