// Stand-in for Sendbird Chat (com.sendbird.sdk, not served): a failed call, with Sendbird's error code.
package com.sendbird.android.exception

open class SendbirdException(message: String?, val code: Int) : Exception(message) {
    constructor(code: Int, cause: Throwable?) : this(cause?.message, code) {
        initCause(cause)
    }
}
