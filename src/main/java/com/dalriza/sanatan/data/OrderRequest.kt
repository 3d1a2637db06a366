/*
 * Holds one order id string, the only field of an order request.
 */
package com.dalriza.sanatan.data

data class OrderRequest(
    val id: String
)
