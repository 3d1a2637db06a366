package app.profile

import android.content.Context
import android.util.Log
import androidx.activity.result.ActivityResult
import com.google.android.gms.common.api.ApiException

import com.dalriza.sanatan.data.Token
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles the Google ID token sign-in flow.
 *
 * @param context   Context used to create the sign-in client.
 * @param clientId  Server client ID for which the ID token is requested.
 */
class GoogleLoginHandler(
    context: Context,
    val onToken: (Token) -> Unit,
    clientId: String,
    val errorHandler: () -> Unit,
) {

    /**
     * The client asks for email and an ID token for clientId. It is built before init runs, so the
     * init coroutine can use it.
     */
    val signInClient: GoogleSignInClient = run {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(clientId)
            .build()
        GoogleSignIn.getClient(context, gso)
    }


    init {
        // This runs on IO in a new scope that no owner cancels.
        CoroutineScope(Dispatchers.IO).launch(block = GoogleLoginInitCoroutine(this))
    }

    /**
     * The account picker's result: its ID token goes to HandleTokenCoroutine on IO; a failed or
     * cancelled sign-in, or an account without a token, runs errorHandler.
     */
    fun onResult(result: ActivityResult) {
        try {
            val idToken = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java).idToken
            if (idToken == null) {
                errorHandler()
            } else {
                CoroutineScope(Dispatchers.IO).launch(block = HandleTokenCoroutine(idToken, this))
            }
        } catch (e: Exception) {
            Log.e("GoogleLoginHandler", "Google sign-in failed", e)
            errorHandler()
        }
    }


}
