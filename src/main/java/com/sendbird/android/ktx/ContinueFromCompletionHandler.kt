/*
 * Turns a completion callback into a coroutine resume: a non-null exception resumes the
 * continuation by throwing it, and null resumes it with Unit. A continuation may be resumed only
 * once, so invoke it once.
 */
package com.sendbird.android.ktx

import com.sendbird.android.exception.SendbirdException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class ContinueFromCompletionHandler(
    private val continuation: Continuation<Unit>
) : (SendbirdException?) -> Unit {
    override fun invoke(se: SendbirdException?) {
        if (se != null) {
            continuation.resumeWithException(se)
        } else {
            continuation.resume(Unit)
        }
    }
}
