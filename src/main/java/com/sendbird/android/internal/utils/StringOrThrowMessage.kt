/*
 * Lazily builds an error message naming the fixed channel_url key and the whole JSON object
 * expected to hold a string there.
 */
package com.sendbird.android.internal.utils

import com.sendbird.android.shadow.com.google.gson.JsonObject

private class StringOrThrowMessage(
    private val json: JsonObject
) : () -> String {
    private val key = "channel_url"

    override fun invoke(): String {
        return "Expected String value with key=$key in $json."
    }
}
