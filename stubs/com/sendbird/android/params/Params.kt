// Stand-in for Sendbird Chat (not served): the params objects SendbirdService passes.
package com.sendbird.android.params

class UserMessageCreateParams(var message: String) {
    var data: String? = null
}

class UserUpdateParams {
    var nickname: String? = null
    var profileImageUrl: String? = null
}

/** Which messages a message list answers around a timestamp. */
class MessageListParams {
    var previousResultSize: Int = 0
    var nextResultSize: Int = 0
    var inclusive: Boolean = false
    var reverse: Boolean = false

    fun copy(
        previousResultSize: Int = this.previousResultSize,
        nextResultSize: Int = this.nextResultSize,
        inclusive: Boolean = this.inclusive,
        reverse: Boolean = this.reverse,
    ) = MessageListParams().also {
        it.previousResultSize = previousResultSize
        it.nextResultSize = nextResultSize
        it.inclusive = inclusive
        it.reverse = reverse
    }
}

/** What SendbirdChat.init takes: the application id, context, local caching and log level. */
class InitParams(val appId: String, val context: android.content.Context, val useCaching: Boolean, var logLevel: com.sendbird.android.LogLevel)
