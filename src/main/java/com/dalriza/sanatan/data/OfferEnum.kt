/*
 * Lists offer kinds, each pairing a string id with a drawable resource; the companion map resolves
 * an id string to its constant.
 */
package com.dalriza.sanatan.data

import com.dalriza.sanatan.R

enum class OfferEnum(val id: String, val drawable: Int) {
    ADS("ads", R.drawable.ads),
    PUNYA("punya", R.drawable.punya),
    CALL("contact", R.drawable.call),
    CARD("vip_card", R.drawable.vip_card),
    TICK("tick", R.drawable.tick),
    GROUP("group", R.drawable.group),
    TEMPLE("temple", R.drawable.temple),
    COURSE("course", R.drawable.course),
    STATUS("status", R.drawable.status),
    WALLPAPER("wallpaper", R.drawable.wallpaper),
    MANTRA("mantra", R.drawable.sound),
    BOOKS("books", R.drawable.books),
    RINGTONE("ringtone", R.drawable.ringtone),
    LIVE_WALLPAPER("live_wallpaper", R.drawable.live_wallpaper),
    APP_ICON("app_icon", R.drawable.app_icon),
    WIDGET("widget", R.drawable.widget),
    /**
     * ALL_VIP reuses the tick drawable, so a drawable does not identify a single constant.
     */
    ALL_VIP("all_vip", R.drawable.tick),
    PARAM_BHAKT("param_bhakt", R.drawable.param_bhakt);

    companion object {
        /**
         * Built once from values(); an unknown id gives null, while map["contact"] gives CALL.
         */
        val map = OfferEnum.values().associateBy { it.id }
    }
}
