/*
 * Maps the (result, error) pair of a String-to-String callback onto a single HandlerResult for a
 * ResultCallbackWrapper.
 */
package com.sendbird.android.ktx.extension.channel

import util.ViewModelDelegates
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.ktx.ResultFailure
import com.sendbird.android.ktx.ResultSuccess

class GetMetaDataResultHandler(
        private val resultCallback: ResultCallbackWrapper
) : Function2<Map<String, String>?, SendbirdException?, Unit> {

    // Always null; used to build the failure when neither a result nor an error arrives.
    private val errorMessage: String? = null

    override fun invoke(result: Map<String, String>?, exception: SendbirdException?) {
        // Branches run in order: a non-null error yields ResultFailure(error) even if a map also
        // arrived; otherwise any non-null map, empty included, is a success; both null gives a
        // failure from errorMessage.
        when {
            exception != null -> resultCallback.onResult(ResultFailure(exception))
            result != null -> resultCallback.onResult(ResultSuccess(result))
            else -> resultCallback.onResult(ResultFailure(ViewModelDelegates.createException(errorMessage)))
        }
    }
}
