/*
 * Holds one Long request_id, the only field of a delete request.
 */
package com.dalriza.sanatan.data

data class DeleteRequest(
    val request_id: Long
)
