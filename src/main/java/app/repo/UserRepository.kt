/*
 * Keeps the signed-in user as a single shared instance. The user is stored as Gson JSON in shared
 * preferences under one key and mirrored in a StateFlow, which loadSavedUser reloads from that key
 * after each write. Login, language change, referral and profile edits each call the API through
 * ApiResponse.parse. On success they either save the returned user or call refreshUser to fetch it
 * again. An empty string in preferences stands for no user.
 */
package app.repo

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import app.analytics.Analytics
import app.core.sharedPreferences
import com.dalriza.sanatan.data.BusinessDetail
import com.dalriza.sanatan.data.LangRequest
import com.dalriza.sanatan.data.LanguageDict
import com.dalriza.sanatan.data.LoginAccountRequest
import com.dalriza.sanatan.data.LogoutRequest
import com.dalriza.sanatan.data.NameUpdate
import com.dalriza.sanatan.data.ProfilePicutureUpdate
import com.dalriza.sanatan.data.ReferralRequest
import com.dalriza.sanatan.data.Token
import com.dalriza.sanatan.data.User
import com.dalriza.sanatan.data.UserUpdate
import com.dalriza.sanatan.data.Wrapper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import network.service.ApiResponse
import network.service.AppIdHelper
import network.service.SanatanApi

class UserRepository private constructor() {

    /**
     * Seeded from preferences at construction, so the first read reflects a user saved in an
     * earlier session.
     */
    private val _userState = MutableStateFlow(loadSavedUser())
    /** The stored user, updated on every login, refresh, language change and logout (MainScreen observes it). */
    val userState: StateFlow<User?> get() = _userState

    companion object {
        val instance = UserRepository()

        private fun loadSavedUser(): User? {
            val userJson = sharedPreferences.getString("DALRIZA:USER", "")
            // Both a missing key and the empty string written on logout read as no user.
            if (userJson == "" || userJson == null)
                return null
            val user = Gson().fromJson(userJson, User::class.java)
            return user
        }
    }

    suspend fun changeLanguage(lang : String): User? {
        // Sends the new language with the current user's en_ver flag, or false when no user is
        // stored.
        val res = ApiResponse<User>().parse(SanatanApi.appService.changeLanguage(LangRequest(lang, getCurrentUser()?.en_ver ?: false)))
        val user = res.data
        if (user != null){
            saveUser(user)
            Analytics.instance.logEvent("CHANGE_LANGUAGE", mapOf("lang" to lang))
        }
        return user
    }


    suspend fun fetchLanguageDict(): LanguageDict? {
        return  ApiResponse<LanguageDict>().parse(SanatanApi.appService.getLanguages()).data
    }


    fun getCurrentUser(): User? {
        return _userState.value
    }

    suspend fun createAccount(fbToken: Token, context: Context, name: String?, lang: String): User? {
        val request = LoginAccountRequest(
            token_id = fbToken._id,
            app_id = AppIdHelper.getOrCreateAppId(),
            model = Build.MODEL,
            device_name =  Build.DEVICE,
            build_version = Build.VERSION.SDK_INT.toString(),
            android_id =  Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "",
            pkg = context.packageName,
            lang = lang
        )
        Log.e("CREATE ACCOUNT", request.toString())
        if (name != null) {
            request.name = name
        }
        // Attaches whatever value ReferralState holds at the moment the request is built.
        request.referral = app.audio.playback.ReferralState.instance.state.value
        val loginResponse = ApiResponse<User>().parse(SanatanApi.appService.loginUser(request))
        // A failed or empty login returns null without saving the user, registering for messaging
        // or logging analytics.
        val user = loginResponse.data ?: return null
        saveUser(user)
        registerMessagingToken()
        Analytics.instance.trackUser(user._id.toString())
        Analytics.instance.logEvent("USER_LOGIN")

        return user
    }

    // Requests the push messaging token once the user is logged in
    private suspend fun registerMessagingToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("FCM", "Fetching registration token failed", task.exception)
            }
            // The completion listener cannot suspend, so registration runs in a new IO coroutine,
            // and the enclosing function returns before the token arrives.
            if (task.isSuccessful) CoroutineScope(Dispatchers.IO).launch { RegisterFcmAction(task.result)() }
        }
    }

    suspend fun logout(): Boolean {
        var response = ApiResponse<String>().parse(SanatanApi.appService.logout(LogoutRequest()))
        // Local data is cleared only when the server answers SUCCESS; any other answer leaves the
        // user stored and returns false.
        if (response.data == "SUCCESS"){
            FirebaseMessaging.getInstance().deleteToken()
            val editor = sharedPreferences.edit()
            editor.putString("DALRIZA:USER", "")
            editor.apply()
            // Reloading after writing the empty string sets the flow to null.
            _userState.value = loadSavedUser()
            return true
        }
        return false
    }

    suspend fun applyReferral(referralCode :String): Boolean {
        val confirmedReferral = getCurrentUser()?.referral
        // A user who already has a referral gets false without any network call.
        if (confirmedReferral != null) {
            return false
        }
        val res = ApiResponse<String>().parse(SanatanApi.appService.updateReferral(ReferralRequest(referralCode)))
        if (res.data == "SUCCESS"){
            // The new referral reaches local state only by fetching the whole user again.
            refreshUser()
            return true
        }
        return false

    }

    fun saveUser(user: User) {
        val userJson = Gson().toJson(user)
        val editor = sharedPreferences.edit()
        editor.putString("DALRIZA:USER", userJson)
        editor.apply()
        // The flow receives a copy deserialized back from preferences, not the instance passed in.
        _userState.value = loadSavedUser()
    }

    suspend fun refreshUser(): User? {
        val response = ApiResponse<User>().parse(SanatanApi.appService.getUser())
        val user = response.data
        // There are three outcomes: success with a user saves it, success with no user clears the
        // stored user, and failure leaves storage untouched while still returning whatever data
        // parse produced.
        if (response.success) {
            if (user == null) {
                val editor = sharedPreferences.edit()
                editor.putString("DALRIZA:USER", "")
                editor.apply()
                _userState.value = loadSavedUser()
                return user
            }
            saveUser(user)
        }
        return user
    }

    suspend fun submitBusinessDetail(name: String, website: String, number: String): String {
        val req = SanatanApi.appService.updateBusinessDetail(
            BusinessDetail(name, website, number)
        )
        val res = ApiResponse<String>().parse(req)
        if (res.success){
            // update user
            refreshUser()
        } else {
            // On failure the server's msg from the raw response body is returned; an empty string
            // means success or no message.
            return req.body()?.msg ?: ""
        }
        return ""
    }

    suspend fun updateName(name: String){
        val res = ApiResponse<String>().parse(SanatanApi.appService.updateName(NameUpdate(name)))
        // Nothing changes locally on failure; on success the stored user is refreshed from the
        // server, as in the two methods below.
        if (!res.success) return
        refreshUser()
    }

    suspend fun updateUserProfile(name: String, about: String?, country: String){
        val res = ApiResponse<String>().parse(SanatanApi.appService.updateUserProfile(UserUpdate(name, about ?: "", country)))
        if (!res.success) return
        refreshUser()
    }

    suspend fun updateProfilePicture(imageURL: String){
        val res = ApiResponse<String>().parse(SanatanApi.appService.updateProfilePicture(ProfilePicutureUpdate(imageURL)))
        if (!res.success) return
        refreshUser()
    }
}
