// Stand-in for Sendbird Chat (not served): the params objects SendbirdService passes.
package com.sendbird.android.params

class UserMessageCreateParams(var message: String) {
    var data: String? = null
}

class UserUpdateParams {
    var nickname: String? = null
    var profileImageUrl: String? = null
}

/** The SDK's public name of the first commit's message list params (app.channel.params.MessageListParams). */
typealias MessageListParams = app.channel.params.MessageListParams

/** What SendbirdChat.init takes: the application id, context, local caching and log level. */
class InitParams(val appId: String, val context: android.content.Context, val useCaching: Boolean, var logLevel: com.sendbird.android.LogLevel)
