/*
 * Pairs a user _id with an integer balance value.
 */
package com.dalriza.sanatan.data

data class UserReferralBalance(val _id: Long, val balance: Int)
