/*
 * Holds the text for a referral payout flow: phone, UPI, PIN and address entry, confirmation, a
 * success message and a default error.
 */
package com.dalriza.sanatan.data

/**
 * Every field is a non-null String, so each one must be supplied at construction.
 */
data class ReferralPayoutExtra(
    val title_referral_money: String,
    val msg_min_amount: String,
    val btn_transfer_upi: String,
    val title_payments: String,
    val lbl_phone: String,
    val lbl_phone_number: String,
    val btn_submit: String,
    val btn_next: String,
    val lbl_upi: String,
    val ph_upi: String,
    val lbl_pin: String,
    val lbl_address: String,
    val ph_address: String,
    val lbl_city: String,
    val lbl_state: String,
    val btn_confirm_pay: String,
    val title_confirm: String,
    val msg_payment_success: String,
    val err_default: String
) : BaseExtras()
