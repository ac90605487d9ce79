/*
 * Reads a user's mute status from a JSON object, filling in defaults for absent fields: false for
 * the flag and -1 for start, end and remaining duration.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.internal.utils.JsonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class MutedInfoResult(obj: JsonObject) {
    val isMuted: Boolean = JsonUtils.getBoolean(obj, "is_muted", false)
    val description: String? = JsonUtils.getString(obj, "description")
    /**
     * A value of -1 means the JSON had no usable start_at; end_at and remaining_duration below
     * follow the same rule.
     */
    val startAt: Long = JsonUtils.getLong(obj, "start_at", -1L)
    val endAt: Long = JsonUtils.getLong(obj, "end_at", -1L)
    val remainingDuration: Long = JsonUtils.getLong(obj, "remaining_duration", -1L)

    override fun toString(): String {
        return "MutedInfoResult(isMuted=$isMuted, description=$description, startAt=$startAt, endAt=$endAt, remainingDuration=$remainingDuration)"
    }
}
