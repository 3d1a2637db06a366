/*
 * Stores a resumed result and a state word, then calls PostRepo.syncAiStatusPosts again, passing
 * null and itself.
 */
package app.repo

import network.service.ApiResponse

class SyncAiStatusPostsContinuation (
    private val owner: PostRepo,
){
    var result: Any? = null;
    /**
     * These public slots hold a response and a repo that syncAiStatusPosts can read and write
     * across calls.
     */
    var post: ApiResponse<*>? = null;
    var repo: PostRepo? = null;
    var state = 0

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // mark the call as a resumption
        this.state = this.state or Int.MIN_VALUE
        return owner.syncAiStatusPosts(null, this)
    }
}
