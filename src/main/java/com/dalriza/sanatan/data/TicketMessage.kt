/*
 * Pairs a ticket_id string with one SupportMessage in an immutable value type.
 */
package com.dalriza.sanatan.data

data class TicketMessage(
    val ticket_id: String,
    val message: SupportMessage
)
