/*
 * Reads and writes the JSON object that carries a channel list under the single key "channels",
 * passing each list element to Moshi's adapter for FrommChannelDataModel. fromJson walks the
 * object's names, keeps the channels value and skips any other key, then builds the body. toJson
 * writes that one key back.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FrommChannelDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FrommChannelListBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FrommChannelListBody>() {
    /**
     * Position 0 of these options is "channels"; selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("channels")

    private val listOfFrommChannelDataModelAdapter: JsonAdapter<List<FrommChannelDataModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            FrommChannelDataModel::class.java), emptySet(), "channels")

    /**
     * Throws when "channels" is present but null, or absent entirely; if the key repeats, the last
     * value wins.
     */
    override fun fromJson(reader: JsonReader): FrommChannelListBody {
        var channels: List<FrommChannelDataModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channels =
                    listOfFrommChannelDataModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channels",
                        "channels", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // object do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FrommChannelListBody(
            channels = channels ?: throw Util.missingProperty("channels", "channels",
                reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FrommChannelListBody?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        listOfFrommChannelDataModelAdapter.toJson(writer, value_.channels)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FrommChannelListBody)"
}
