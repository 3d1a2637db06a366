/*
 * Holds a leader's fields; only thumbnail may be null, and created_at is a Double.
 */
package com.dalriza.sanatan.data

data class Leader(val _id: String, val user_id: Long, val name: String, val thumbnail: String?, val ltype: String, val created_at: Double)
