/*
 * Pairs a string label with a Double weight; both fields are read-only.
 */
package com.dalriza.sanatan.data

data class LabelWeight(
    val label: String,
    val weight: Double
)
