/*
 * Decodes and encodes StartLiveRoomBody as a JSON object with the one required key liveRoom. The
 * nested value is handed entirely to the LiveRoomDataModel adapter obtained from Moshi, so this
 * class only checks that the key is present and non-null. Unknown keys are skipped, and toJson
 * always writes the single key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class StartLiveRoomBodyJsonAdapter(moshi: Moshi) : JsonAdapter<StartLiveRoomBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("liveRoom")
    /**
     * The nested object's format is defined entirely by this delegate, and this adapter adds no
     * checks of its own.
     */
    private val liveRoomDataModelAdapter: JsonAdapter<LiveRoomDataModel> =
        moshi.adapter(LiveRoomDataModel::class.java, emptySet(), "liveRoom")

    override fun fromJson(reader: JsonReader): StartLiveRoomBody {
        var liveRoom: LiveRoomDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A liveRoom key with a JSON null value fails here, naming the field and the
                // reader path.
                0 -> liveRoom = liveRoomDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "liveRoom", "liveRoom", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When liveRoom is absent, for example in {"other":1}, decoding throws missingProperty
        // after the object closes.
        return StartLiveRoomBody(
            liveRoom = liveRoom ?: throw Util.missingProperty("liveRoom", "liveRoom", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StartLiveRoomBody?) {
        // A null value is rejected, as in the sibling adapters. Use nullSafe() to allow nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveRoom")
        liveRoomDataModelAdapter.toJson(writer, value.liveRoom)

        writer.endObject()
    }

    /**
     * 21 + 17 + 1 = 39, which is the exact length of the built name.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("StartLiveRoomBody").append(')')
    }
}
