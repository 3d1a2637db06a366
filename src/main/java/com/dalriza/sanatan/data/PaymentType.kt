/*
 * Holds a name with two Int amounts, price and mrp, and nothing here bounds them or relates one to
 * the other.
 */
package com.dalriza.sanatan.data

data class PaymentType(
    val name: String,
    val price: Int,
    val mrp: Int,
)
