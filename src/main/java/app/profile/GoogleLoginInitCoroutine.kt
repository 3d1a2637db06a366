package app.profile

import kotlinx.coroutines.CoroutineScope

class GoogleLoginInitCoroutine(val handler: GoogleLoginHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception from c() is swallowed, including a null result hit by !!.
        try {
            handler.signInClient.c()!!
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }
}
