/*
 * Per-user tag counters; view and positive can be changed in place.
 */
package com.dalriza.sanatan.data

data class TagInteraction(
    val user_id: Long,
    val tag_id: String,
    var view: Double,
    var positive: Double
) {
    /**
     * Ratio of positive to view, e.g. 3/4 = 0.75; a view of 0 gives Infinity or NaN.
     */
    fun score(): Double = (positive) / (view)
}
