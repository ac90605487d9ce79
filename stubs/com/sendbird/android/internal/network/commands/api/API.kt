// Stand-in for Sendbird Chat's REST endpoint list (not served): the path templates the first commit's requests fill
// with String.format, each written as its name reads (a CHANNELURL or USERID part is a %s placeholder).
package com.sendbird.android.internal.network.commands.api

enum class API(private val path: String) {
    OPENCHANNELS_CHANNELURL_METADATA("open_channels/%s/metadata"),
    GROUPCHANNELS_CHANNELURL_METADATA("group_channels/%s/metadata"),
    OPENCHANNELS_CHANNELURL_METACOUNTER("open_channels/%s/metacounter"),
    GROUPCHANNELS_CHANNELURL_METACOUNTER("group_channels/%s/metacounter"),
    OPENCHANNELS_CHANNELURL_MUTE_USERID("open_channels/%s/mute/%s"),
    GROUPCHANNELS_CHANNELURL_MUTE_USERID("group_channels/%s/mute/%s"),
    /** User id, push token type, push token. */
    USERS_USERID_PUSH_UPDATE("users/%s/push/%s/%s");

    /** The path under the application's API host. */
    fun publicUrl(): String = "/$path"
}
