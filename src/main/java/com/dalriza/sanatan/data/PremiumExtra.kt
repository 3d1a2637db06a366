/*
 * Holds the texts, prices and switches for premium plans and offers as a single immutable value
 * that extends BaseExtras. Every property has a default, so an instance built with no arguments
 * still carries prices, a default selection and an overlay setting.
 */
package com.dalriza.sanatan.data

/**
 * Only the yearly plan has a preset price below its MRP: 1499 against 2399, a gap of 900, while
 * weekly (49) and monthly (199) are equal to theirs. The fields ad_button, ad_text, ad_percent,
 * youtube_id and vip_plus_subtext default to non-null values but are typed nullable, so readers
 * must still handle null. As a data class, equals, hashCode and copy cover every constructor
 * property, and copy is shallow, so offers stays the same list. Positional arguments and
 * componentN functions follow the declaration order, so reordering properties changes their
 * meaning.
 */
data class PremiumExtra(
    val title:                 String         = "",
    val ad_button:             String?        = "",
    val ad_text:               String?        = "",
    val ad_percent:            Int?         = 0,
    val youtube_id:            String?        = "",
    val status_title:          String         = "",
    val temple_title:          String         = "",
    val course_title:          String         = "",
    val wallpaper_title:       String         = "",
    val book_title:            String         = "",
    val mantra_title:          String         = "",
    val rashifal_title:        String         = "",
    val music_title:           String         = "",
    val group_title :          String         = "",
    val extra_info:             String         = "",
    val subtitle:              String         = "",
    val button_text:           String         = "",
    val weekly_mrp:            Int            = 49,
    val monthly_mrp:           Int            = 199,
    val yearly_mrp:            Int            = 2399,
    val weekly_price:          Int            = 49,
    val monthly_price:         Int            = 199,
    val yearly_price:          Int            = 1499,
    val month_text:            String         = "",
    val year_text:             String         = "",
    val week_text:             String         = "per_week",
    val pay_text:              String         = "",
    val default_selection:     String         = "y",
    val s1:                    String         = "",
    val s2:                    String         = "",
    val offer_text:            String         = "",
    val offers:                List<PremiumOffer> = emptyList(),
    val card_title:            String         = "",
    val share_vip_card:        String         = "",
    val no_phone_msg:          String         = "",
    val share_msg:             String         = "",
    val vip_card_title:        String         = "",
    val request_call:          String         = "",
    val vip_overlay_wait:      Long = 5000,
    val vip_overlay_text     : String         = "",
    val vip_overlay_enabled  : Boolean        = true,
    val skip_text:             String           = "Bad mein",
    val off_text:              String           = "",
    val primary_mode:          String           = "one_time",
    val subs_confirm:          String           = "",
    val subs_yes:              String           = "",
    val subs_no:               String           = "",
    val subs_title:            String           = "",
    val subs_cancelled:        String           = "",
    val subs_id:               String           = "",
    val subs_cancel:           String           = "",
    val subs_not_found:        String           = "",
    val try_again:             String           = "",
    val again_message:         String           = "",
    val upi_choose          :  String            = "",
    val vip_plus_subtext    :      String?            = ""

) : BaseExtras()
