/*
 * Converts StarProfileRequest to and from JSON objects with Moshi's streaming reader and writer.
 * Reading stores each known key in a local nullable variable and skips unknown keys. The object is
 * built only after the closing brace, so keys may arrive in any order. Writing emits all five keys
 * in one fixed order. Both delegate string adapters are fetched from the Moshi instance once, at
 * construction.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class StarProfileRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StarProfileRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * the 0 to 4 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nick", "backgroundUrl", "profileUrl", "profileUrlThumbnail",
        "statusMessage"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nick")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "backgroundUrl")

    override fun fromJson(reader: JsonReader): StarProfileRequest {
        var nick: String? = null
        var backgroundUrl: String? = null
        var profileUrl: String? = null
        var profileUrlThumbnail: String? = null
        var statusMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for nick comes back from the delegate as null and is rejected here
                // with a JsonDataException that names the field and the reader path.
                0 -> nick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nick", "nick", reader
                )

                // For the four optional fields, an absent key and an explicit JSON null both leave
                // the local as null.
                1 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
                2 -> profileUrl = nullableStringAdapter.fromJson(reader)
                3 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                4 -> statusMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before construction so that the reader is left
        // positioned after this object.
        reader.endObject()
        // Only nick is required. For example, {"nick":"a","extra":1} yields nick "a" with the
        // other four fields null, and extra is ignored.
        return StarProfileRequest(
            nick = nick ?: throw Util.missingProperty("nick", "nick", reader),
            backgroundUrl = backgroundUrl,
            profileUrl = profileUrl,
            profileUrlThumbnail = profileUrlThumbnail,
            statusMessage = statusMessage
        )
    }

    override fun toJson(writer: JsonWriter, value: StarProfileRequest?) {
        if (value == null) {
            // A null top-level value is refused. Callers that need nulls must use the nullSafe()
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nick")
        stringAdapter.toJson(writer, value.nick)

        // Whether a null field appears as an explicit null or is dropped depends on the writer's
        // serializeNulls setting.
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value.backgroundUrl)

        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer, value.profileUrl)

        writer.name("profileUrlThumbnail")
        nullableStringAdapter.toJson(writer, value.profileUrlThumbnail)

        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value.statusMessage)

        writer.endObject()
    }

    /**
     * The capacity is the exact length: 21 characters for "GeneratedJsonAdapter(", plus 18 for the
     * type name, plus 1 for the parenthesis, gives 40.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("StarProfileRequest").append(')')
    }
}
