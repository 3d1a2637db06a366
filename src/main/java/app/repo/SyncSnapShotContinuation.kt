/*
 * Stores a resumed result and a state word, then calls PostRepo.syncSnapShot again, passing null
 * and itself.
 */
package app.repo

import com.dalriza.sanatan.data.PostSnapshot

class SyncSnapShotContinuation (
    private val owner: PostRepo,
){
    var result: Any? = null
    /**
     * These public slots hold a snapshot and a repo that syncSnapShot can read and write across
     * calls.
     */
    var snapshot: PostSnapshot? = null;
    var repo: PostRepo? = null;
    var state = 0

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // mark the call as a resumption
        this.state = this.state or Int.MIN_VALUE
        return owner.syncSnapShot(null, this)
    }
}
