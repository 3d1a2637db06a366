/*
 * One shop item as strings, price included, each defaulting to empty, as a BaseExtras.
 */
package com.dalriza.sanatan.data

data class ShopExtra(
    val id: String = "",
    val category: String = "",
    val name: String = "",
    val price: String = "",
    val image_url: String = "",
    val referral_link: String = "",
): BaseExtras()
