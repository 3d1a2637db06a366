/*
 * Declares the backend's Retrofit endpoints as suspend functions. Each returns a Retrofit
 * Response, so callers check the HTTP status themselves before unwrapping the Wrapper around the
 * payload. The endpoints cover accounts, languages, logging, support tickets, shop payments and
 * subscriptions, follows, posts, attachments, calls and problem weights. The companion's
 * appService builds one client against the backend_url string resource and caches it in ApiHolder,
 * so later accesses reuse that client.
 */
package network.service

import com.dalriza.sanatan.data.AiStatusRequest
import com.dalriza.sanatan.data.AndroidServerConfig
import com.dalriza.sanatan.data.AttachmentRequest
import com.dalriza.sanatan.data.BusinessDetail
import com.dalriza.sanatan.data.CallRequest
import com.dalriza.sanatan.data.EventData
import com.dalriza.sanatan.data.FcmRequest
import com.dalriza.sanatan.data.FollowCount
import com.dalriza.sanatan.data.FollowRequest
import com.dalriza.sanatan.data.Follower
import com.dalriza.sanatan.data.IntentRequest
import com.dalriza.sanatan.data.LangRequest
import com.dalriza.sanatan.data.LanguageDict
import com.dalriza.sanatan.data.LoginAccountRequest
import com.dalriza.sanatan.data.LogoutRequest
import com.dalriza.sanatan.data.MandateIntent
import com.dalriza.sanatan.data.MantraWeight
import com.dalriza.sanatan.data.NameUpdate
import com.dalriza.sanatan.data.NetworkAttachment
import com.dalriza.sanatan.data.PaymentRequest
import com.dalriza.sanatan.data.PaymentResponse
import com.dalriza.sanatan.data.PaymentType
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostSnapshot
import com.dalriza.sanatan.data.PostUpdateEvent
import com.dalriza.sanatan.data.PremiumRequest
import com.dalriza.sanatan.data.ProfilePicutureUpdate
import com.dalriza.sanatan.data.ReferralRequest
import com.dalriza.sanatan.data.SanatanAutoPay
import com.dalriza.sanatan.data.SanatanPaymentRequest
import com.dalriza.sanatan.data.SupportTicket
import com.dalriza.sanatan.data.SupportTicketRequest
import com.dalriza.sanatan.data.TicketMessage
import com.dalriza.sanatan.data.Token
import com.dalriza.sanatan.data.TokenRequest
import com.dalriza.sanatan.data.User
import com.dalriza.sanatan.data.UserUpdate
import com.dalriza.sanatan.data.Wrapper
import com.dalriza.sanatan.R
import com.dalriza.sanatan.SanatanApplication
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SanatanApi {

    @GET("/user/languages")
    suspend fun getLanguages(): Response<Wrapper<LanguageDict>>

    @GET("utils/config/android")
    suspend fun getAndroidConfig(): Response<Wrapper<AndroidServerConfig>>

    /**
     * Login with account details returns the User directly, while the token login below returns a
     * Token instead.
     */
    @POST("/user/login")
    suspend fun loginUser(@Body request: LoginAccountRequest): Response<Wrapper<User>>

    @POST("/user/google/login")
    suspend fun loginWithGoogle(@Body request: TokenRequest): Response<Wrapper<Token>>

    @GET("/user")
    suspend fun getUser(): Response<Wrapper<User>>

    /**
     * updateName and updateProfilePicture post to this same path; the requests differ only in
     * which body type is serialized.
     */
    @POST("/user/update")
    suspend fun updateUserProfile(@Body request: UserUpdate): Response<Wrapper<String>>

    @POST("utils/log")
    suspend fun logEvent(@Body request: EventData): Response<Wrapper<String>>

    @POST("support/create/ticket")
    suspend fun createSupportTicket(@Body request: SupportTicketRequest): Response<Wrapper<String>>

    @POST("support/message")
    suspend fun sendSupportMessage(@Body request: TicketMessage): Response<Wrapper<SupportTicket>>

    @GET("support")
    suspend fun getSupportTicket(@Query("ticket_id") id: String): Response<Wrapper<SupportTicket>>

    @GET("support/list")
    suspend fun getSupportTickets(): Response<Wrapper<List<SupportTicket>>>

    @GET("shop/autopays")
    suspend fun getAutoPays(): Response<Wrapper<List<PaymentType>>>

    /**
     * All three values travel as query strings; isPenny is a String, so the caller controls its
     * exact text.
     */
    @GET("/shop/premium/intent")
    suspend fun getPremiumIntent(@Query("pay_type") paymentType: String, @Query("package") plan: String, @Query("is_penny") isPenny: String): Response<Wrapper<MandateIntent>>

    @POST("shop/premium")
    suspend fun purchasePremium(@Body request: PremiumRequest): Response<Wrapper<PaymentResponse>>

    /**
     * Shares the IntentRequest body with updateIntentStatus; the two differ only by path.
     */
    @POST("shop/cancel/subscription")
    suspend fun cancelSubscription(@Body request: IntentRequest): Response<Wrapper<String>>

    @POST("/shop/update/intent/status")
    suspend fun updateIntentStatus(@Body request: IntentRequest): Response<Wrapper<String>>

    /**
     * The fully qualified name is the same PaymentRequest type imported above.
     */
    @POST("shop/check/status")
    suspend fun checkPaymentStatus(@Body request: com.dalriza.sanatan.data.PaymentRequest): Response<Wrapper<String>>

    @GET("shop/subscriptions")
    suspend fun getSubscriptions(): Response<Wrapper<List<SanatanAutoPay>>>

    @POST("/user/update/fcm")
    suspend fun updateFcmToken(@Body request: FcmRequest): Response<Wrapper<String>>

    @POST("/user/logout")
    suspend fun logout(@Body request: LogoutRequest): Response<Wrapper<String>>

    @POST("/follow/create")
    suspend fun createFollow(@Body request: FollowRequest): Response<Wrapper<String>>

    @POST("/follow/delete")
    suspend fun deleteFollow(@Body request: FollowRequest): Response<Wrapper<String>>

    /**
     * Retrofit sends a Double query value through its string form, so 1500000000.0 goes out as
     * updated_at=1.5E9; the same applies to getUserPosts and getAiStatusPosts.
     */
    @GET("/follow/list")
    suspend fun getFollowers(@Query("updated_at") timestamp: Double): Response<Wrapper<List<com.dalriza.sanatan.data.Follower>>>

    /**
     * Here, and in getUserPost, _id carries a user id; getOnlinePost uses the same parameter name
     * for a post id.
     */
    @GET("/follow/count")
    suspend fun getFollowCount(@Query("_id") userId: String): Response<Wrapper<FollowCount>>

    @GET("post/snapshot")
    suspend fun getPostSnapshot(@Query("lang") lang: String): Response<Wrapper<PostSnapshot>>

    @GET("post/userlist")
    suspend fun getUserPosts(@Query("updated_at") timestamp: Double): Response<Wrapper<List<Post>>>

    @GET("post/aistatuslist")
    suspend fun getAiStatusPosts(@Query("updated_at") timestamp: Double): Response<Wrapper<List<Post>>>

    @GET("post/user")
    suspend fun getUserPost(@Query("_id") userId: String): Response<Wrapper<Post>>

    @GET("post/online")
    suspend fun getOnlinePost(@Query("_id") postId: String): Response<Wrapper<Post>>

    @GET("shop/pay/requests")
    suspend fun getPaymentRequests(): Response<Wrapper<List<SanatanPaymentRequest>>>

    @POST("/dfile/create/attachment")
    suspend fun createAttachment(@Body attachment: AttachmentRequest): Response<Wrapper<com.dalriza.sanatan.data.NetworkAttachment>>

    @POST("vip/call")
    suspend fun createCall(@Body callRequest: CallRequest): Response<Wrapper<String>>

    @POST("post/event")
    suspend fun sendPostEvent(@Body event: PostUpdateEvent): Response<Wrapper<String>>

    /**
     * AI status posts send an AiStatusRequest, whereas createPost below sends a whole Post object.
     */
    @POST("/post/create/aistatus")
    suspend fun createAiStatus(@Body post: AiStatusRequest): Response<Wrapper<String>>

    @POST("/post/create/user")
    suspend fun createPost(@Body post: com.dalriza.sanatan.data.Post): Response<Wrapper<String>>

    @POST("/user/update/referral")
    suspend fun updateReferral(@Body request: ReferralRequest): Response<Wrapper<String>>

    /**
     * Unlike the other profile updates, which return a String, changing language returns the
     * updated User.
     */
    @POST("/user/change/lang")
    suspend fun changeLanguage(@Body language: LangRequest): Response<Wrapper<User>>

    @POST("/user/update")
    suspend fun updateName(@Body request: NameUpdate): Response<Wrapper<String>>

    @POST("/user/update")
    suspend fun updateProfilePicture(@Body request: ProfilePicutureUpdate): Response<Wrapper<String>>

    @POST("/user/update/bdetail")
    suspend fun updateBusinessDetail(@Body request: BusinessDetail): Response<Wrapper<String>>

    @GET("ai/problem/weight")
    suspend fun getProblemWeight(@Query("problem") problem: String): Response<Wrapper<MantraWeight>>

    /**
     * ApiHolder.instance is the cache that appService reads and fills; setting it back to null
     * makes the next appService access build a new client.
     */
    object ApiHolder {
        internal var instance: SanatanApi? = null
    }

    /**
     * Each read of appService checks the holder first; only when it is null does the getter build
     * a client and store it through also, so the next read returns that same object.
     */
    companion object {
        /** The client for the backend whose address is the backend_url setting; built on first use. */
        val appService: SanatanApi
            get() = ApiHolder.instance ?: ServiceBuilder(SanatanApplication.getInstance(), "app",
                SanatanApplication.getInstance().getString(R.string.backend_url))
                .build().create(SanatanApi::class.java).also { ApiHolder.instance = it }
    }

}
