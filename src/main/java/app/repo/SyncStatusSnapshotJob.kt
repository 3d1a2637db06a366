/*
 * Syncs a snapshot's status URL under a prefixed key, then increments the repo's log count.
 */
package app.repo

import com.dalriza.sanatan.data.PostSnapshot

class SyncStatusSnapshotJob(
    private val repo: PostRepo,
    private val snapshot: PostSnapshot
) {
   suspend fun run(){
        // For example, id "a1" gives the key "status:a1".
        val key = "status:" + snapshot._id
        repo.syncByKeyAndUrl(key ,snapshot.status);
       repo.incrementLogCount();
    }
}
