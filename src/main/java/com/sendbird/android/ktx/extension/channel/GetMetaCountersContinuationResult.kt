/*
 * Resumes a coroutine waiting for a String-to-Int map from a HandlerResult: success passes the map
 * on, and failure makes the suspended call throw the carried exception.
 */
package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.ktx.HandlerResult
import com.sendbird.android.ktx.ResultFailure
import com.sendbird.android.ktx.ResultSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GetMetaCountersContinuationResult(
        private val continuation: Continuation<Map<String, Int>?>
) : Function1<HandlerResult<Map<String, Int>>, Unit> {

    override fun invoke(result: HandlerResult<Map<String, Int>>) {
        // Each instance should get one result, since a continuation can be resumed only once.
        when (result) {
            is ResultSuccess -> continuation.resume(result.value as Map<String, Int>?)
            is ResultFailure -> continuation.resumeWithException(result.exception)
        }
    }
}
