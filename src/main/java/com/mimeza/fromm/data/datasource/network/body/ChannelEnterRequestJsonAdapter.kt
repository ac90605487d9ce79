/*
 * Reads and writes ChannelEnterRequest as a JSON object with one string member, "channelId",
 * passing the string itself to Moshi's String adapter. Reading loops over every key, skips unknown
 * keys with their values, keeps the last channelId seen, and builds the request only after the
 * object closes, so a null or absent id fails.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class ChannelEnterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelEnterRequest>() {
    /**
     * Index 0 is "channelId"; every other key maps to -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "channelId")

    override fun toJson(writer: JsonWriter, value_: ChannelEnterRequest?) {
        // A null request throws instead of being written as JSON null.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value_.channelId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChannelEnterRequest? {
        reader.beginObject()
        var channelId: String? = null

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> {
                    // For {"channelId":null} this throws at once; a second channelId key
                    // overwrites the first.
                    channelId = stringAdapter.fromJson(reader) ?: run{
                        throw JsonErrors.unexpectedNull("channelId", "channelId", reader)
                    }
                }
            }
        }
        reader.endObject()

        // For {"other":1} the loop ends with channelId still null, so a missing-property error is
        // thrown.
        return ChannelEnterRequest(channelId ?: run{
            throw JsonErrors.missingProperty("channelId", "channelId", reader)
        })
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("ChannelEnterRequest")
        append(')')
    }
}
