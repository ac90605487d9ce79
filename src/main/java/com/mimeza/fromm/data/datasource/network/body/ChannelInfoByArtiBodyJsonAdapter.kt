/*
 * Reads and writes ChannelInfoByArtiBody as a JSON object whose only known key is "channel".
 * fromJson scans every key, passes the "channel" value to the ChannelInfoByArtiDataModel adapter
 * obtained from Moshi and skips everything else. It builds the body once the object ends. toJson
 * writes the one key back through the same nested adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChannelInfoByArtiDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [GeneratedJsonAdapter] for [ChannelInfoByArtiBody].
 */
class ChannelInfoByArtiBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelInfoByArtiBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channel")
    private val channelInfoByArtiDataModelAdapter: JsonAdapter<ChannelInfoByArtiDataModel> =
        moshi.adapter(ChannelInfoByArtiDataModel::class.java, emptySet(), "channel")

    override fun fromJson(reader: JsonReader): ChannelInfoByArtiBody {
        reader.beginObject()
        var channel: ChannelInfoByArtiDataModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for channel is rejected right away, while an absent channel is
                // caught only after endObject; both raise JsonDataException, but with different
                // messages.
                0 -> channel = channelInfoByArtiDataModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channel", "channel", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChannelInfoByArtiBody(
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChannelInfoByArtiBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel")
        channelInfoByArtiDataModelAdapter.toJson(writer, value.channel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChannelInfoByArtiBody)"
}
