/*
 * Holds the text shown on the VIP plan screens: cancellation prompts and results, plan details
 * such as member-since and next payment, plan choices with their periods and discount label, and
 * payment-app selection.
 */
package com.dalriza.sanatan.data

/**
 * Every property is a non-null String or map, so each one must be passed when this class is
 * constructed. Being a data class, its equality and copy() cover all of these properties.
 */
data class VipPlanExtra(

    val reason_label: String,
    val reason_placeholder: String,

    val cancel_subscription_button: String,

    val subscription_cancelled_message: String,
    val something_went_wrong_message: String,

    val not_now_button: String,

    val cancel_confirmation_title: String,
    val cancel_confirmation_message: String,

    val features: Map<String, String>,

    val final_message: String,

    val vip_plan_title: String,
    val pay_type_map: Map<String, String>,
    val member_since: String,
    val next_payment_date: String,

    val cancel_plan_button: String,
    val change_plan_button: String,

    val choose_plan_title: String,
    val vip_plus_plans_title: String,
    val per_week: String,
    val per_month: String,
    val per_year: String,
    val off: String,
    val vip_plus: String,
    val vip: String,

    val vip_plans_title: String,
    val make_payment_button: String,
    val choose_upi_app_title: String,

    val plan_changed_message: String ,

    val vip_plan_ends_on: String

) : BaseExtras()
