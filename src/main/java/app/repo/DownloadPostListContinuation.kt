/*
 * Stores a resumed result and a state word, then calls PostRepo.downloadPostList again, passing
 * null and itself.
 */
package app.repo

class DownloadPostListContinuation (
    private val repo: PostRepo,
){
    var result: Any? = null
    var state = 0

    fun invokeSuspend(result: Any?): Any? {
        // The OR sets only the sign bit, so a state of 2 becomes -2147483646 and the low bits keep
        // the step.
        this.result = result
        // mark the call as a resumption
        this.state = this.state or Int.MIN_VALUE
        return repo.downloadPostList(null, this)
    }
}
