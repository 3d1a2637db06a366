/*
 * Asks the server to change the language, sending the user's current lang and the inverted en_ver
 * flag. When the parsed response carries a user, that user is saved and a CHANGE_LANGUAGE event is
 * logged.
 */
package app.profile

import app.analytics.Analytics
import app.repo.UserRepository
import com.dalriza.sanatan.data.LangRequest
import com.dalriza.sanatan.data.User
import network.service.ApiResponse
import network.service.SanatanApi

class ChangeLanguageCoroutine(val screen: ProfileScreen) {
    suspend fun invoke() {
        ApiResponse<User>().parse(
            SanatanApi.appService.changeLanguage(
                LangRequest(screen.userContext.user.lang, !screen.userContext.user.en_ver)
            )
        ).data?.let { user ->
            UserRepository.instance.saveUser(user)
            // The logged lang is read from screen.userContext, not from the returned user.
            Analytics.instance.logEvent("CHANGE_LANGUAGE", mapOf("lang" to screen.userContext.user.lang))
        }
    }
}
