/*
 * Holds VIP-plus text strings, plan offers, video ids and VIP property settings in an immutable
 * data record extending BaseExtras, with one helper that resolves the penny flag for a given pay
 * type.
 */
package com.dalriza.sanatan.data

data class VIPPlusExtra(
    val choose_plan: String?,
    val title: String,
    val desc: String,
    val off_text: String,
    val year_text: String,
    val month_text: String,
    val week_text: String,
    val quarter_text: String?,
    val offers: List<PremiumOffer>,
    val pay_text: String,
    val again_message: String,
    val upi_choose: String,
    val try_again: String,
    val video_id: List<String>?,
    val skip_message: String?,
    val payment_pending: String?,
    val vip_properties: VipProperty?,
    val vip_plan: String?,
    val vip_plus_properties: VipProperty?,
    val skip_enabled: Boolean? = false,
    val already_vip: String?,
    val by_pass_tags: List<String>? = null,
     val is_penny: String? = "false"

):BaseExtras(){
    fun get_penny(pay_type: String): String {
        // The "ey" pay type never uses the penny flow
        if(pay_type == "ey") return "false"
        // A null is_penny yields "false", so the result is never null; any other value passes
        // through unchanged.
        return is_penny ?: "false"
    }
}
