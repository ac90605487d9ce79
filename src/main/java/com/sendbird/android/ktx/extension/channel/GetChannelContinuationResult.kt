/*
 * Bridges a callback-style HandlerResult into a suspended coroutine: a success resumes the
 * continuation with its value, and a failure resumes it by throwing the carried exception.
 */
package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.ktx.HandlerResult
import com.sendbird.android.ktx.ResultFailure
import com.sendbird.android.ktx.ResultSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GetChannelContinuationResult<T>(
        private val continuation: Continuation<T>
) : Function1<HandlerResult<T>, Unit> {

    override fun invoke(result: HandlerResult<T>) {
        // The value is cast to T without a check, so a mismatched type only shows up where the
        // caller uses it.
        when (result) {
            is ResultSuccess -> continuation.resume(result.value as T)
            is ResultFailure -> continuation.resumeWithException(result.exception)
        }
    }
}
