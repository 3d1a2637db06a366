/*
 * Stores a resumed result and a state word, then calls PostRepo.downloadPostScore again, passing
 * null and itself.
 */
package app.repo

class DownloadPostScoreContinuation (
    private val repo: PostRepo,
){
    var result: Any? = null
    var state = 0

    /**
     * The OR sets only the sign bit, so a state of 1 becomes -2147483647 and the low bits keep the
     * step.
     */
    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // mark the call as a resumption
        this.state = this.state or Int.MIN_VALUE
        return repo.downloadPostScore(null, this)
    }
}
