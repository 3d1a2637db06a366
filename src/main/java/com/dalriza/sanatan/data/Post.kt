/*
 * Wraps one content record whose `data` string is parsed on demand into a SimpleDfile, and whose
 * extras JSON is parsed on demand into whichever typed extras class the caller asks for. Display
 * text and extras depend on the current user's `en_ver` flag from UserRepository, so the same Post
 * can return different text if the signed-in user changes between calls. Only the tag list is
 * cached per instance; every dfile or extras access parses its string again. getMediaItem draws
 * these helpers together into a Media3 MediaItem, and markStable writes through PostRepo's DAO.
 */
package com.dalriza.sanatan.data

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.di.AppContainer
import app.repo.PostRepo
import app.repo.UserRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

/**
 * As a data class, equality, hashing and copy() use every constructor field, including the mutable
 * `data`, `downloadState` and `cls`. Changing `data` changes what dfile and all name helpers
 * return, while the lazily cached tags keep the values from their first use.
 */
data class Post(
    val _id: String,
    val content_type: String,
    var data: String,
    var downloadState: Int,
    val mtype: Int,
    val score: Double = 0.0,
    val extra: String = "",
    val extra_en: String? = null,
    val lang: String = "hi",
    val topics: List<String>? = emptyList(),
    val premium_access: Boolean = false,
    val elite_access: Boolean = false,
    val price: Int = 0,
    val created_at: Double = 0.0,
    val updated_at: Double = 0.0,
    var cls: String? = null
) {

    /**
     * Maps known numeric type codes to names and sends any other code, including DUMMY_POST's 0,
     * to "others". The name is also added to the tag list, so editing a name here changes what tag
     * lookups match.
     */
    val mTypeName: String
        get() = when (mtype) {
            231 -> "mantra"
            4002 -> "status"
            7012 -> "gyancontainer"
            13001 -> "music"
            13004 -> "videomusic"
            14001 -> "reels"
            4101 -> "wallpaper"
            4102 -> "livewallpaper"
            else -> "others"
        }

    /**
     * These three helpers parse `data` again on each call and give an empty string when dfile is
     * null or the chosen field is null.
     */
    fun name(): String = dfile?.name ?: ""
    fun ename(): String = dfile?.ename ?: ""
    fun lname(): String = dfile?.dname ?: ""

    /**
     * Reads dfile once into a local value so the fallback chain parses `data` only once. For an
     * English-version user it tries ename, then dname, then name(); for other users it tries
     * dname, then name(). The elvis operator only skips nulls, so an empty ename is returned as is
     * rather than falling back. For example, ename "" with dname "Aarti" still yields "".
     */
    fun dname(): String {
        val d = dfile
        val user = UserRepository.instance.getCurrentUser()
        return if (user != null && user.en_ver) {
            d?.ename ?: d?.dname ?: name()
        } else {
            d?.dname ?: name()
        }
    }

    // English extras for users on the English version, else the default extras
    fun _extra(): String {
        // The user is looked up on every call. A non-null `extra_en` wins even when it is blank,
        // because only null falls back to `extra`.
        val user = UserRepository.instance.getCurrentUser()
        return if (user != null && user.en_ver) {
            extra_en ?: extra
        } else {
            extra
        }
    }

    /**
     * Concatenates the id with the download state, so "p1" with state 2 gives "p1-style" key
     * "p12". The key therefore changes whenever `downloadState` changes, while the id stays fixed.
     */
    val rememberId: String
        get() = _id + downloadState

    /**
     * No result is stored, so each read parses `data` again. Code that needs several dfile fields
     * should keep one local copy, as dname does.
     */
    val dfile: SimpleDfile?
        get() = SimpleDfile.fromString(data)

    /**
     * The default is returned when dfile is null or getAspect() returns null. Otherwise the value
     * is narrowed to Float.
     */
    fun aspect(defaultAspect: Float = 1.0f): Float {
        return dfile?.getAspect()?.toFloat() ?: defaultAspect
    }

    /**
     * Returns the list built once by cachedTags. Later changes to `data` do not affect it,
     * although the tags do not depend on `data` anyway.
     */
    val tags: List<String>
        get() = cachedTags

    /**
     * Falls back to 0f when there is no dfile or no start time.
     */
    val startTime: Float
        get() = dfile?.start_time ?: 0f

    /**
     * Reuses dfile's `text` field as the video id and gives an empty string when it is missing.
     */
    val youtubeId: String
        get() = dfile?.text ?: ""

    /**
     * Every nullable extras reader below follows this shape: it creates a fresh Gson, parses the
     * language-dependent _extra() string into the named class, and on any exception logs a warning
     * and returns null. A null result can therefore mean a logged parse failure or input that Gson
     * maps to null, and callers must handle both.
     */
    fun groupAnswerExtra(): GroupAnswerExtra? =
        try {
            Gson().fromJson(_extra(), GroupAnswerExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", GroupAnswerExtra::class.simpleName, "Error", e); null }

    fun groupChatExtra(): GroupChatExtra? =
        try {
            Gson().fromJson(_extra(), GroupChatExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", GroupChatExtra::class.simpleName, "Error", e); null }

    fun groupHomeExtra(): GroupHomeExtra? =
        try {
            Gson().fromJson(_extra(), GroupHomeExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", GroupHomeExtra::class.simpleName, "Error", e); null }

    fun groupPageExtra(): GroupPageExtra? =
        try {
            Gson().fromJson(_extra(), GroupPageExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", GroupPageExtra::class.simpleName, "Error", e); null }

    fun groupQuestionExtra(): GroupQuestionExtra? =
        try {
            Gson().fromJson(_extra(), GroupQuestionExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", GroupQuestionExtra::class.simpleName, "Error", e); null }
    fun appIconExtra(): AppIconPageExtra? =
        try {
            Gson().fromJson(_extra(), AppIconPageExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", AppIconPageExtra::class.simpleName, "Error", e); null }

    fun audioExtra(): AudioExtra? =
        try {
            Gson().fromJson(_extra(), AudioExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", AudioExtra::class.simpleName, "Error", e); null }

    fun bookExtra(): BookExtra? =
        try {
            Gson().fromJson(_extra(), BookExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", BookExtra::class.simpleName, "Error", e); null }

    fun mantraCategoryExtra(): MantraCategoryExtra? =
        try {
            Gson().fromJson(_extra(), MantraCategoryExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", MantraCategoryExtra::class.simpleName, "Error", e); null }

    fun callPageExtra(): CallPageExtra? =
        try {
            Gson().fromJson(_extra(), CallPageExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", CallPageExtra::class.simpleName, "Error", e); null }
    fun calendarPageExtra(): CalendarPageExtra? =
        try {
            Gson().fromJson(_extra(), CalendarPageExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", CalendarPageExtra::class.simpleName, "Error", e); null }


    fun editProfileExtra(): EditProfileExtra? =
        try {
            Gson().fromJson(_extra(), EditProfileExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", EditProfileExtra::class.simpleName, "Error", e); null }
    fun ringtoneExtra(): RingtoneExtra? =
        try {
            Gson().fromJson(_extra(), RingtoneExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", RingtoneExtra::class.simpleName, "Error", e); null }

    fun pocketBookExtra(): PocketBookExtra? =
        try {
            Gson().fromJson(_extra(), PocketBookExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", PocketBookExtra::class.simpleName, "Error", e); null }

    fun feedPageExtra(): FeedPageExtra? =
        try {
            Gson().fromJson(_extra(), FeedPageExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", FeedPageExtra::class.simpleName, "Error", e); null }
    fun gyanExtra(): GyanExtra? =
        try {
            Gson().fromJson(_extra(), GyanExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", GyanExtra::class.simpleName, "Error", e); null }
    fun gyanContainerExtra(): GyanContainerExtra? =
        try {
            Gson().fromJson(_extra(), GyanContainerExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", GyanContainerExtra::class.simpleName, "Error", e); null }

    fun homePageExtra(): HomePageExtra? =
        try {
            Gson().fromJson(_extra(), HomePageExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", HomePageExtra::class.simpleName, "Error", e); null }
    fun godPageExtra(): GodPageExtra? =
        try {
            Gson().fromJson(_extra(), GodPageExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", GodPageExtra::class.simpleName, "Error", e); null }

    fun godExtra(): GodExtra? =
        try {
            Gson().fromJson(_extra(), GodExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", GodExtra::class.simpleName, "Error", e); null }
    fun shareExtra(): ShareExtra? =
        try {
            Gson().fromJson(_extra(), ShareExtra::class.java)
        } catch (e: Exception) { AppContainer.w("BaseExtras ", ShareExtra::class.simpleName, "Error", e); null }

    fun searchPageExtra(): SearchPageExtra? =
        try {
            Gson().fromJson(_extra(), SearchPageExtra::class.java)
        } catch (e: Exception) {
            AppContainer.w("BaseExtras ", SearchPageExtra::class.simpleName, "Error", e)
            null
        }

    fun notificationExtra(): NotificationExtra? =
        try {
            Gson().fromJson(_extra(), NotificationExtra::class.java)
        } catch (e: Exception) {
            AppContainer.w("BaseExtras ", NotificationExtra::class.simpleName, "Error", e)
            null
        }

    fun mandirExtra(): MandirExtra? =
        try {
            Gson().fromJson(_extra(), MandirExtra::class.java)
        } catch (e: Exception) {
            AppContainer.w("BaseExtras ", MandirExtra::class.simpleName, "Error", e)
            null
        }

    fun mandirListPageExtra(): MandirListPageExtra? =
        try {
            Gson().fromJson(_extra(), MandirListPageExtra::class.java)
        } catch (e: Exception) {
            AppContainer.w("BaseExtras ", MandirListPageExtra::class.simpleName, "Error", e)
            null
        }

    fun panchangExtra(): PanchangExtra? =
        try {
            Gson().fromJson(_extra(), PanchangExtra::class.java)
        } catch (e: Exception) {
            AppContainer.w("BaseExtras ", PanchangExtra::class.simpleName, "Error", e)
            null
        }

    fun panditExtra(): PanditExtra? =
        try {
            Gson().fromJson(_extra(), PanditExtra::class.java)
        } catch (e: Exception) {
            AppContainer.w("BaseExtras ", PanditExtra::class.simpleName, "Error", e)
            null
        }

    fun paramBhaktExtra(): ParamBhaktExtra? =
        try {
            Gson().fromJson(_extra(), ParamBhaktExtra::class.java)
        } catch (e: Exception) {
            AppContainer.w("BaseExtras ", ParamBhaktExtra::class.simpleName, "Error", e)
            null
        }

    fun statusPageExtra(): StatusPageExtra? =
        try { Gson().fromJson(_extra(), StatusPageExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", StatusPageExtra::class.simpleName, "Error", e); null }

    fun statusEditProfileExtra(): StatusProfileExtra? =
        try { Gson().fromJson(_extra(), StatusProfileExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", StatusProfileExtra::class.simpleName, "Error", e); null }

    fun rubyExtra(): RubyExtra? =
        try { Gson().fromJson(_extra(), RubyExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", RubyExtra::class.simpleName, "Error", e); null }

    fun rubyStatusPageExtra(): RubyStatusPageExtra? =
        try { Gson().fromJson(_extra(), RubyStatusPageExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", RubyStatusPageExtra::class.simpleName, "Error", e); null }

    fun rubyStatusExtra(): RubyStatusExtra? =
        try { Gson().fromJson(_extra(), RubyStatusExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", RubyStatusExtra::class.simpleName, "Error", e); null }

    fun statusExtra(): StatusExtra? =
        try { Gson().fromJson(_extra(), StatusExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", StatusExtra::class.simpleName, "Error", e); null }

    fun mantraPageExtra(): MantraPageExtra? =
        try { Gson().fromJson(_extra(), MantraPageExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", MantraPageExtra::class.simpleName, "Error", e); null }

    fun mantraExtra(): MantraExtra? =
        try { Gson().fromJson(_extra(), MantraExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", MantraExtra::class.simpleName, "Error", e); null }

    fun basicInfoExtra(): BasicInfoExtra? =
        try { Gson().fromJson(_extra(), BasicInfoExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", BasicInfoExtra::class.simpleName, "Error", e); null }

    fun bannerExtra(): BannerExtra? =
        try { Gson().fromJson(_extra(), BannerExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", BannerExtra::class.simpleName, "Error", e); null }

    fun musicExtra(): MusicExtra? =
        try { Gson().fromJson(_extra(), MusicExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", MusicExtra::class.simpleName, "Error", e); null }

    /**
     * Parses the music extras and falls back to a fixed name when either the extras or their
     * singer field is null.
     */
    fun singer(): String = musicExtra()?.singer ?: "Sanatan App"

    fun musicPageExtra(): MusicPageExtra? =
        try { Gson().fromJson(_extra(), MusicPageExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", MusicPageExtra::class.simpleName, "Error", e); null }

    fun musicSectionExtra(): MusicSectionExtra? =
        try { Gson().fromJson(_extra(), MusicSectionExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", MusicSectionExtra::class.simpleName, "Error", e); null }

    fun taskExtra(): TaskExtra? =
        try { Gson().fromJson(_extra(), TaskExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", TaskExtra::class.simpleName, "Error", e); null }

    /**
     * Unlike the nullable readers, this one and supportExtra never return null. A null parse
     * result and a thrown exception both yield a default-constructed instance, so callers can read
     * fields directly.
     */
    fun premiumExtra(): PremiumExtra =
        try { Gson().fromJson(_extra(), PremiumExtra::class.java) ?: PremiumExtra() } catch (e: Exception) { AppContainer.w("BaseExtras ", PremiumExtra::class.simpleName, "Error", e); PremiumExtra() }

    fun supportExtra(): SupportExtra =
        try { Gson().fromJson(_extra(), SupportExtra::class.java) ?: SupportExtra() } catch (e: Exception) { AppContainer.w("BaseExtras ", SupportExtra::class.simpleName, "Error", e); SupportExtra() }

    fun vipPlusExtra(): VIPPlusExtra? =
        try { Gson().fromJson(_extra(), VIPPlusExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", VIPPlusExtra::class.simpleName, "Error", e); null }

    fun wallPaperExtra(): WallpaperPageExtra? =
        try { Gson().fromJson(_extra(), WallpaperPageExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", WallpaperPageExtra::class.simpleName, "Error", e); null }

    fun playerPageExtra(): PlayerExtra? =
        try { Gson().fromJson(_extra(), PlayerExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", PlayerExtra::class.simpleName, "Error", e); null }

    fun mandirPageExtra(): MandirPageExtra? =
        try { Gson().fromJson(_extra(), MandirPageExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", MandirPageExtra::class.simpleName, "Error", e); null }

    fun vipPlanExtra(): VipPlanExtra? =
        try { Gson().fromJson(_extra(), VipPlanExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", VipPlanExtra::class.simpleName, "Error", e); null }

    fun courseExtra(): CoursePageExtra? =
        try { Gson().fromJson(_extra(), CoursePageExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", CoursePageExtra::class.simpleName, "Error", e); null }

    fun profilePageExtra(): ProfilePageExtra? =
        try { Gson().fromJson(_extra(), ProfilePageExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", ProfilePageExtra::class.simpleName, "Error", e); null }

    fun rashiPageExtra(): RashiPageExtra? =
        try { Gson().fromJson(_extra(), RashiPageExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", RashiPageExtra::class.simpleName, "Error", e); null }

    fun feedBackExtra(): FeedBackExtra? =
        try { Gson().fromJson(_extra(), FeedBackExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", FeedBackExtra::class.simpleName, "Error", e); null }

    fun paymentExtra(): PaymentExtra? =
        try { Gson().fromJson(_extra(), PaymentExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", PaymentExtra::class.simpleName, "Error", e); null }

    /**
     * Unlike the typed readers, this reads `extra` directly, ignoring the English-version choice,
     * and has no catch. Malformed JSON therefore propagates as an exception to the caller.
     */
    fun mapExtra(): Map<String, String> {
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        return Gson().fromJson(extra, mapType)
    }

    fun basePageExtra(): BasePageExtra? =
        try { Gson().fromJson(_extra(), BasePageExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", BasePageExtra::class.simpleName, "Error", e); null }

    fun appPageExtra(): AppPageExtra? =
        try { Gson().fromJson(_extra(), AppPageExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", AppPageExtra::class.simpleName, "Error", e); null }

    fun referralPageExtra(): ReferralPageExtra? =
        try { Gson().fromJson(_extra(), ReferralPageExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", ReferralPageExtra::class.simpleName, "Error", e); null }

    fun referralPayoutExtra(): ReferralPayoutExtra? =
        try { Gson().fromJson(_extra(), ReferralPayoutExtra::class.java) } catch (e: Exception) { AppContainer.w("BaseExtras ", ReferralPayoutExtra::class.simpleName, "Error", e); null }

    /**
     * Parses the `data` field rather than the extras, as a JSON list. It has no catch, so a parse
     * failure reaches the caller, and `data` that does not hold such a list cannot go through
     * dfile at the same time.
     */
    fun rashiFalData(): List<RashiFalData> {
        val mapType = object : TypeToken<List<RashiFalData>>() {}.type
        return Gson().fromJson(data, mapType)
    }

    /**
     * Updates the stored row that matches this id through the DAO. No field of this instance
     * changes.
     */
    fun markStable() {
        PostRepo.postDao.markStable(_id)
    }

    /**
     * Lowercases topics with Locale.ROOT so the result does not depend on the device language. The
     * id and type name are appended unchanged. For example, topics ["Shiv","Aarti"] with id "p1"
     * and mtype 231 give ["shiv","aarti","p1","mantra"], and null topics give just the id and type
     * name. Because this is lazy, it is computed on first access, and each instance made by copy()
     * computes its own list.
     */
    private val cachedTags: List<String> by lazy {
        val baseTags = topics?.map { it.lowercase(Locale.ROOT) } ?: emptyList()
        val tagList = baseTags.toMutableList()
        tagList.add(_id)
        tagList.add(mTypeName)
        tagList
    }

    companion object {
        /**
         * A shared placeholder instance whose mtype 0 maps to "others". Any code that sets its
         * mutable fields changes them for every user of this instance.
         */
        val DUMMY_POST = Post(
            _id = "DUMMY_POST",
            content_type = "",
            data = "",
            downloadState = 0,
            mtype = 0,
            score = 0.0,
            extra = "",
            extra_en = "",
            lang = "",
            topics = emptyList(),
            premium_access = false,
            elite_access = false,
            price = 0,
            created_at = 0.0,
            updated_at = 0.0
        )
    }

    /**
     * Suspends because the cover post may be fetched through PostRepo. The singer is looked up
     * only when a profile is given, and a null or empty name falls back to the fixed app name. The
     * cover comes from the music extras, else from `images`, and is treated as a post id whose
     * dfile URL becomes the artwork. musicExtra() is parsed twice here, once for the singer and
     * once for the cover.
     */
    suspend fun getMediaItem(profile: User?, images: String?): MediaItem {
        var singer: String? = profile?.let { musicExtra()?.singerName(it) }
        if (singer == null || singer == "") {
            singer = "Sanatan App"
        }
        val image: String? = musicExtra()?.cover ?: images
        // No lookup happens when neither the extras cover nor `images` is present. A lookup that
        // returns null, or a cover post without a dfile URL, leaves coverUri empty.
        val coverPost = image?.let { PostRepo.getPostOrFetch(it) }
        val coverUri = coverPost?.dfile?.url ?: ""
        // Mantra loop count is carried as the track count
        val loopCount = mantraExtra()?.loopcount ?: 1

        val metaBuilder = MediaMetadata.Builder()
            .setTitle(dname())
            .setArtist(singer)
        // Artwork is set only for a non-empty URI, so no empty Uri is handed to the metadata.
        if (coverUri != "") metaBuilder.setArtworkUri(Uri.parse(coverUri))
        metaBuilder.setTotalTrackCount(loopCount)

        // The media id is the post id, so players and queues that key on it map items back to this
        // post. A missing dfile URL still produces an item, with an empty URI.
        return MediaItem.Builder()
            .setMediaId(_id)
            .setUri(Uri.parse(dfile?.url ?: ""))
            .setMediaMetadata(metaBuilder.build())
            .build()
    }
}
