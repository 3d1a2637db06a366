/*
 * Holds an attachment's id together with its url and public_url strings.
 */
package com.dalriza.sanatan.data

data class NetworkAttachment(val id: String, val url: String, val public_url: String)
