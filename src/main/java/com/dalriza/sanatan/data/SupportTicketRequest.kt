/*
 * Ticket shape without user_id, timestamps or status, carrying only the thread.
 */
package com.dalriza.sanatan.data

data class SupportTicketRequest(
    val _id: String,
    val message: String,
    val contact_info: String,
    val messages: List<SupportMessage>
)
