package com.dalriza.sanatan.data

import P9.b_2

/**
 * The annotation pins the key, so renaming reaction keeps the serialized form.
 */
data class ReactionData(
    // Serialized under the short key "r"
    @field:b_2("r")
    val reaction: String
)
