/*
 * Syncs a snapshot's normal URL under a prefixed key, then increments the repo's log count.
 */
package app.repo

import com.dalriza.sanatan.data.PostSnapshot

class SyncNormalSnapshotJob(
    private val repo: PostRepo,
    private val snapshot: PostSnapshot
) {
    suspend fun run(){
        // For example, id "a1" gives the key "normal:a1".
        val key = "normal:" + snapshot._id
        repo.syncByKeyAndUrl(key ,snapshot.normal);
        repo.incrementLogCount();
    }
}
