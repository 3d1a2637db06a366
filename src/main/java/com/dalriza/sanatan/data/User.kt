/*
 * Holds a user's account record and works out the membership tier on every read by comparing
 * expiry timestamps with the current clock in milliseconds. The elite and premium checks also pass
 * when the cached config sets vip_by_pass, but the ruby check does not.
 */
package com.dalriza.sanatan.data

import app.dfile.AppUpdater

data class User(
    var _id: Long,
    var name: String = "",
    val phone: String? = null,
    val email: String? = null,
    val user_name: String,
    val dfile_id: String?,
    val pin: String,
    val gender: String,
    val premium_time: Long,
    val elite_time: Long,
    val cheap_elite_time: Long? = 0L,
    val ruby_time: Long? = 0L,
    val punya_points: Long,
    val lang: String = "hi",
    val en_ver: Boolean = false,
    val special_role: Int,
    val address: MutableList<Address> = mutableListOf(),
    val bdetail: BusinessDetail? = null,
    val referral:String? = null,
    val upi: String? = null,
    val ref_cnt: Int = 0) {

    /**
     * Tiers are checked from the highest down, so a user whose ruby_time is still in the future
     * gets RUBY even if other expiry times also lie ahead.
     */
    val level: PremiumLevel
        get() = when {
            isRuby() -> PremiumLevel.RUBY
            isElite() -> PremiumLevel.ELITE
            isPremium() -> PremiumLevel.PREMIUM
            else -> PremiumLevel.FREE
        }

    /**
     * A null ruby_time counts as 0, which is never in the future, so it never grants elite.
     */
    fun isElite() =
        (AppUpdater.ConfigCache.loadCachedConfig().vip_by_pass ||
                ((ruby_time ?: 0L) > System.currentTimeMillis() || (elite_time > System.currentTimeMillis())))


    fun isPremium() =
        (AppUpdater.ConfigCache.loadCachedConfig().vip_by_pass ||
                ((ruby_time ?: 0L) > System.currentTimeMillis() || (premium_time > System.currentTimeMillis()) ||
                        (elite_time > System.currentTimeMillis())))

    fun isRuby() =
        ((ruby_time ?: 0L) > System.currentTimeMillis())

}
