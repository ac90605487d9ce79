/*
 * Converts MuteUserRequest to and from a JSON object keyed channelId, fanId and duration. Both
 * directions share the options table and two delegate adapters taken from Moshi once at
 * construction: a String adapter for both ids and an Int adapter for duration. Reading fills
 * nullable locals in any key order and builds the request only after endObject.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MuteUserRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MuteUserRequest>() {
    /**
     * selectName returns a key's index in this table, so the order here must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "fanId", "duration")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "channelId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "duration")

    override fun fromJson(reader: JsonReader): MuteUserRequest {
        var channelId: String? = null
        var fanId: String? = null
        var duration: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1 and are skipped with their values, and a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId", "channelId", reader)
                1 -> fanId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fanId", "fanId", reader)
                // An explicit null duration fails here instead of becoming 0.
                2 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never read leaves its local null, so an object with only channelId and fanId fails
        // on duration.
        return MuteUserRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            fanId = fanId ?: throw Util.missingProperty("fanId", "fanId", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
        )
    }

    /**
     * Null is rejected outright, so callers that may pass null need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: MuteUserRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value.channelId)
        writer.name("fanId")
        stringAdapter.toJson(writer, value.fanId)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.endObject()
    }

    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MuteUserRequest").append(')')
    }
}
