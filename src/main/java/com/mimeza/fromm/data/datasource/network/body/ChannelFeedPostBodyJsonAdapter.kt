/*
 * Converts ChannelFeedPostBody to and from a JSON object whose only recognised key is "post",
 * delegating the nested value to Moshi's adapter for ChannelFeedPostDataModel. Reading visits
 * every key, skips unknown ones along with their values, keeps the last "post" value, and
 * constructs the body after endObject; writing emits only the "post" member.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChannelFeedPostDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class ChannelFeedPostBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelFeedPostBody>() {
    /**
     * Index 0 is "post"; selectName gives -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("post")
    private val channelFeedPostDataModelAdapter: JsonAdapter<ChannelFeedPostDataModel> =
        moshi.adapter(ChannelFeedPostDataModel::class.java, emptySet(), "post")

    override fun toJson(writer: JsonWriter, value_: ChannelFeedPostBody?) {
        // A null body throws here instead of producing JSON null.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("post")
        channelFeedPostDataModelAdapter.toJson(writer, value_.post)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChannelFeedPostBody? {
        reader.beginObject()
        var model: ChannelFeedPostDataModel? = null

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> {
                    // "post": null fails immediately; a repeated "post" key replaces the earlier
                    // model.
                    model = channelFeedPostDataModelAdapter.fromJson(reader) ?: run{
                        throw JsonErrors.unexpectedNull("post", "post", reader)
                    }
                }
            }
        }
        reader.endObject()

        // An object lacking "post", such as {"x":1}, ends the loop with model null and throws a
        // missing-property error.
        return ChannelFeedPostBody(model ?: run{
            throw JsonErrors.missingProperty("post", "post", reader)
        })
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("ChannelFeedPostBody")
        append(')')
    }
}
