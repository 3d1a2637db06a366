/*
 * Exchanges a Google ID token for the app's Token through loginWithGoogle and passes any Token it
 * gets to the handler's onToken. Unless the coroutine is cancelled, it then launches
 * HandleTokenFinishCoroutine on the main dispatcher.
 */
package app.profile

import com.dalriza.sanatan.data.Token
import com.dalriza.sanatan.data.TokenRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.service.ApiResponse
import network.service.SanatanApi

class HandleTokenCoroutine(
    val idToken: String,
    val handler: GoogleLoginHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val token = try {
            val response = SanatanApi.appService.loginWithGoogle(TokenRequest(idToken))
            ApiResponse<Token>().parse(response).data
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the coroutine stops, rather than being treated as a
            // failed login.
            throw e
        } catch (e: Exception) {
            null
        }

        if (token != null) {
            handler.onToken.invoke(token)
        }

        CoroutineScope(Dispatchers.Main).launch(block = HandleTokenFinishCoroutine(handler))
    }
}
