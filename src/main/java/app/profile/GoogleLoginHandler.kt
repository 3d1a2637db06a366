package app.profile

import android.content.Context

import com.dalriza.sanatan.data.Token
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mantra.FlagToggleAction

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
    val errorHandler: FlagToggleAction,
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


}
