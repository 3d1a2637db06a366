/*
 * Refreshes PostActionRepo's cached seen post IDs and stores the given time as lastSyncTime.
 */
package app.repo

class UpdateSeenCoroutine(val repo: PostActionRepo, val time: Long) {
    suspend operator fun invoke() {
        val ids = repo.dao.seenPostIds().toSet()
        repo.seenIds = ids
        repo.lastSyncTime = time
    }
}
