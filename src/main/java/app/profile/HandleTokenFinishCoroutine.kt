/*
 * Runs errorHandler; HandleTokenCoroutine launches this on Main whether or not a Token arrived.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope

class HandleTokenFinishCoroutine(val handler: GoogleLoginHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.errorHandler.invoke()
    }
}
