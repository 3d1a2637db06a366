package com.dalriza.sanatan.data

import com.google.gson.annotations.SerializedName

/**
 * The annotation pins the key, so renaming reaction keeps the serialized form.
 */
data class ReactionData(
    // Serialized under the short key "r"
    @field:SerializedName("r")
    val reaction: String
)
