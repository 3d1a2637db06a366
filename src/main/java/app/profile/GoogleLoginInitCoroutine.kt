package app.profile

import kotlinx.coroutines.CoroutineScope

class GoogleLoginInitCoroutine(val handler: GoogleLoginHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Signs out any earlier account so the picker asks again. Any exception is swallowed.
        try {
            handler.signInClient.signOut()
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }
}
