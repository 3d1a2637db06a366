/*
 * Syncs a snapshot's score URL through the score-specific repo method, then increments the log
 * count.
 */
package app.repo

import com.dalriza.sanatan.data.PostSnapshot

class SyncScoreSnapshotJob(
    private val repo: PostRepo,
    private val snapshot: PostSnapshot
) {

    suspend fun run(){
        // For example, id "a1" gives the key "score:a1".
        val key = "score:" + snapshot._id
        repo.syncScoresByKeyAndUrl(key ,snapshot.score);
        repo.incrementLogCount();
    }
}
