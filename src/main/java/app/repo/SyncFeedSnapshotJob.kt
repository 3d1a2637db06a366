/*
 * Syncs a snapshot's feed URL under a prefixed key, then increments the repo's log count.
 */
package app.repo

import com.dalriza.sanatan.data.PostSnapshot

class SyncFeedSnapshotJob(
    private val repo: PostRepo,
    private val snapshot: PostSnapshot
) {
     suspend fun run(){
        // For example, id "a1" gives the key "feed:a1".
        val key = "feed:" + snapshot._id
        repo.syncByKeyAndUrl(key ,snapshot.feed);
         repo.incrementLogCount();
    }
}
