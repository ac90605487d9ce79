/*
 * Converts StreamingLiveRequest to and from a JSON object with the keys channelId and type, both
 * handled by one shared String adapter. Writing emits the two keys in that fixed order. Reading
 * accepts them in any order and skips unknown keys. The object is built only after the closing
 * brace, so a null or absent field throws a Moshi JsonDataException rather than yielding a
 * half-filled request.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class StreamingLiveRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StreamingLiveRequest>() {
    /**
     * selectName returns the position in this list, so 0 and 1 in fromJson stand for channelId and
     * type; reordering either side breaks the mapping.
     */
    private val options = JsonReader.Options.of("channelId", "type")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "channelId")

    override fun toString(): String = "GeneratedJsonAdapter(StreamingLiveRequest)"

    override fun toJson(writer: JsonWriter, value: StreamingLiveRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value.channelId)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StreamingLiveRequest {
        var channelId: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId", "channelId", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                else -> {
                    // A -1 from selectName leaves the key unread, so skipName must come before
                    // skipValue discards its value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return StreamingLiveRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }
}
