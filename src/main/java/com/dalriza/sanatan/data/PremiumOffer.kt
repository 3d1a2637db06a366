/*
 * Premium offer text; drawable resolves through OfferEnum.map by type, null when unmapped.
 */
package com.dalriza.sanatan.data

data class PremiumOffer(val title: String, val text: String, val type: String) {
    val drawable: Int?
        get() = OfferEnum.map[type]?.drawable
}
