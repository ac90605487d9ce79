/*
 * Holds one theme's colour settings as read from JSON: three values are plain strings and nine are
 * ColorModeDataModel objects, each bound to a snake_case key by @Json.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and has no default, so a key that is missing from the JSON, or sent
 * as null, leaves that property null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class ThemeColorTypeDataModel(
    @Json(name = "splash_background") val splashBackground: String?,
    @Json(name = "profile_background") val profileBackground: String?,
    @Json(name = "profile_text") val profileText: String?,
    @Json(name = "message_background") val messageBackground: ColorModeDataModel?,
    @Json(name = "message_text") val messageText: ColorModeDataModel?,
    @Json(name = "chat_room_background") val chatRoomBackground: ColorModeDataModel?,
    @Json(name = "received_message_background") val receivedMessageBackground: ColorModeDataModel?,
    @Json(name = "received_message_text") val receivedMessageText: ColorModeDataModel?,
    @Json(name = "star_nick_text") val starNickText: ColorModeDataModel?,
    @Json(name = "time_text") val timeText: ColorModeDataModel?,
    @Json(name = "divider_background") val dividerBackground: ColorModeDataModel?,
    @Json(name = "divider_text") val dividerText: ColorModeDataModel?,
) {
}
