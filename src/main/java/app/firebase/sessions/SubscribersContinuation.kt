/*
 * Continuation frame for the suspending FirebaseSessionsDependencies.getRegisteredSubscribers,
 * extending the internal ContinuationImpl, which the file-level Suppress allows. Its fields keep
 * that call's local values between suspensions. On resume, invokeSuspend stores the result and
 * calls getRegisteredSubscribers again with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.firebase.sessions

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SubscribersContinuation(
    private val owner: FirebaseSessionsDependencies,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var key: Map<*, *>? = null
    @JvmField
    var value: Any? = null
    @JvmField
    var stateBits: Int = 0
    @JvmField
    var registeredSubscribers: Map<*, *>? = null
    @JvmField
    var iterator: Iterator<*>? = null
    @JvmField
    var subscriber: Any? = null

    @JvmField
    var mutex: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumption rather than a fresh call.
        this.stateBits = stateBits or Int.MIN_VALUE
        return owner.getRegisteredSubscribers(this)
    }
}
