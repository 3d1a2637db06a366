/*
 * Immutable value holding an _id and an extension, compared by both fields.
 */
package com.dalriza.sanatan.data

import androidx.annotation.Keep

@Keep
data class AttachmentRequest(
    val _id : String,
    val extension : String
)
