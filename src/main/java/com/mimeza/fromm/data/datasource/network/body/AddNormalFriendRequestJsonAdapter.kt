/*
 * Converts AddNormalFriendRequest to and from a JSON object whose keys starId and nick are both
 * required non-null strings. Reading matches each key against a prebuilt option table, skips
 * unknown keys, and builds the object only after the closing brace. Writing always emits both
 * keys, in the fixed order starId then nick.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddNormalFriendRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddNormalFriendRequest>() {
    /**
     * The key order here fixes the indexes selectName returns: starId is 0, nick is 1, and -1
     * means an unrecognized key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("starId", "nick")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "starId")

    override fun toString(): String = "GeneratedJsonAdapter(AddNormalFriendRequest)"

    override fun fromJson(reader: JsonReader): AddNormalFriendRequest {
        var starId: String? = null
        var nick: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while an absent key is caught later by
                // missingProperty; if a key repeats, the later value overwrites the earlier one.
                0 -> starId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starId",
                        "starId", reader)
                1 -> nick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nick",
                        "nick", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddNormalFriendRequest(
                starId = starId ?: throw Util.missingProperty("starId", "starId", reader),
                nick = nick ?: throw Util.missingProperty("nick", "nick", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddNormalFriendRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("starId")
        stringAdapter.toJson(writer, value_.starId)
        writer.name("nick")
        stringAdapter.toJson(writer, value_.nick)
        writer.endObject()
    }
}
