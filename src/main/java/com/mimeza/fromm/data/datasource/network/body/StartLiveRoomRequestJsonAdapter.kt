/*
 * Maps StartLiveRoomRequest to a JSON object with three required keys: channelId, width and
 * height. fromJson collects each key into a nullable local in whatever order it arrives and skips
 * unknown names. It then builds the object only once all three are present. width and height share
 * one Int adapter, and channelId uses a String adapter. toJson writes the keys in the order
 * channelId, width, height.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class StartLiveRoomRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StartLiveRoomRequest>() {
    /**
     * Indices 0, 1 and 2 map to channelId, width and height in the when branches below, so
     * reordering these names would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channelId", "width",
        "height"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelId")

    /**
     * Only one Int adapter is created, and it is used for both width and height.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "width")

    override fun fromJson(reader: JsonReader): StartLiveRoomRequest {
        var channelId: String? = null
        // The boxed Int? type lets a real 0 width be told apart from an absent key, so a width of
        // 0 passes the presence check.
        var width: Int? = null
        var height: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "channelId", "channelId", reader
                )

                1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "width", "width", reader
                )

                // An explicit null for height fails immediately instead of defaulting to 0.
                2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "height", "height", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields must appear. {"channelId":"c","width":720} throws missingProperty for
        // height, and {"channelId":"c","width":720,"height":1280} succeeds.
        return StartLiveRoomRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StartLiveRoomRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value.channelId)

        writer.name("width")
        // width and height are written as JSON numbers through the shared Int adapter.
        intAdapter.toJson(writer, value.width)

        writer.name("height")
        intAdapter.toJson(writer, value.height)

        writer.endObject()
    }

    /**
     * 21 characters for the prefix, plus 20 for "StartLiveRoomRequest", plus 1, gives 42.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("StartLiveRoomRequest").append(')')
    }
}
