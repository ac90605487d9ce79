/*
 * Converts ChannelEnterBody to and from a JSON object whose only recognised key is "user", handing
 * the nested value to Moshi's adapter for ChannelUserDataModel. Reading walks every key, keeps the
 * last "user" value, skips all others, and builds the body only after the closing brace; writing
 * emits just the "user" member.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChannelUserDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class ChannelEnterBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelEnterBody>() {
    /**
     * Index 0 in this table is "user"; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user")
    private val channelUserDataModelAdapter: JsonAdapter<ChannelUserDataModel> =
        moshi.adapter(ChannelUserDataModel::class.java, emptySet(), "user")

    override fun toJson(writer: JsonWriter, value_: ChannelEnterBody?) {
        // A null body is rejected here rather than written as JSON null.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("user")
        channelUserDataModelAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChannelEnterBody? {
        reader.beginObject()
        var model: ChannelUserDataModel? = null

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> {
                    // An explicit "user": null fails at once, and a repeated "user" key replaces
                    // the earlier value.
                    model = channelUserDataModelAdapter.fromJson(reader) ?: run{
                        throw JsonErrors.unexpectedNull("user", "user", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Reaching here with no "user" key, as for {}, throws a missing-property error.
        return ChannelEnterBody(model ?: run{
            throw JsonErrors.missingProperty("user", "user", reader)
        })
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("ChannelEnterBody")
        append(')')
    }
}
