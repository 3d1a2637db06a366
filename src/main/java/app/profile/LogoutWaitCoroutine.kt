/*
 * Suspending callback that ignores its scope and waits for the user repository's logout.
 */
package app.profile

import app.repo.UserRepository
import kotlinx.coroutines.CoroutineScope

class LogoutWaitCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UserRepository.instance.logout()
    }
}
