/*
 * propertyPair returns the feature map as name-to-included pairs, in the map's own iteration
 * order.
 */
package com.dalriza.sanatan.data

import androidx.annotation.Keep

/**
 * A VIP plan's name and its feature list, each feature marked as included or not.
 */
@Keep
data class VipProperty(val name: String, val properties: Map<String, Boolean> = emptyMap()) {
    fun propertyPair(): List<Pair<String, Boolean>> = properties.toList()
}
