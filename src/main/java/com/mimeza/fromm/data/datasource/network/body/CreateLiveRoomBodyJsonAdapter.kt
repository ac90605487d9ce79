/*
 * Converts CreateLiveRoomBody to and from a JSON object whose only recognised key is liveRoom,
 * passing the nested value through a LiveRoomDataModel adapter obtained from Moshi once at
 * construction. Unknown keys are skipped along with their values, and the body is built only after
 * the object closes.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateLiveRoomBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CreateLiveRoomBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("liveRoom")

    private val liveRoomDataModelAdapter: JsonAdapter<LiveRoomDataModel> = moshi.adapter(LiveRoomDataModel::class.java, emptySet(), "liveRoom")

    override fun fromJson(reader: JsonReader): CreateLiveRoomBody {
        reader.beginObject()
        var liveRoom: LiveRoomDataModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for liveRoom throws immediately, and a second liveRoom key replaces
                // the first.
                0 -> liveRoom = liveRoomDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveRoom", "liveRoom", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here without any liveRoom key, as with {"other":1}, throws a missing-property
        // error.
        return CreateLiveRoomBody(
                liveRoom = liveRoom ?: throw Util.missingProperty("liveRoom", "liveRoom", reader)
        )
    }

    /**
     * Writing always emits just the single liveRoom key, even though reading tolerates extra ones.
     */
    override fun toJson(writer: JsonWriter, value_: CreateLiveRoomBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveRoom")
        liveRoomDataModelAdapter.toJson(writer, value_.liveRoom)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateLiveRoomBody)"
}
