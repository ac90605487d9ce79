// Stand-in for Sendbird Chat's JSON helpers (not served): typed reads of a JSON object's fields, with the
// caller's fallback when a field is missing, null or of another kind.
package com.sendbird.android.internal.utils

import com.sendbird.android.shadow.com.google.gson.JsonObject

object JsonUtils {
    private fun primitive(obj: JsonObject, key: String) = obj.get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive

    fun getBoolean(obj: JsonObject, key: String, default: Boolean): Boolean =
        primitive(obj, key)?.takeIf { it.isBoolean }?.asBoolean ?: default

    fun getString(obj: JsonObject, key: String): String? = primitive(obj, key)?.asString

    fun getLong(obj: JsonObject, key: String, default: Long): Long =
        primitive(obj, key)?.takeIf { it.isNumber }?.asLong ?: default
}
