package app.profile

import app.repo.UserRepository

class LogoutWaitCoroutine : suspend (Ca.D_2) -> Unit {
    /**
     * Any exception from UserRepository.logout propagates to the caller of invoke.
     */
    override suspend fun invoke(scope: Ca.D_2) {
        UserRepository.logout()
    }
}
