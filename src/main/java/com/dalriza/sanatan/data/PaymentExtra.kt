/*
 * Seven non-null strings grouped as a BaseExtras subtype, with equality and copy covering all
 * seven.
 */
package com.dalriza.sanatan.data

data class PaymentExtra(
    val title: String,
    val date_title: String,
    val type_title: String,
    val receipt_title: String,
    val support_title: String,
    val vip_title: String,
    val shop_title: String,
): BaseExtras()
