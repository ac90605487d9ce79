/*
 * Parses and writes the JSON object holding one live room under "liveRoom", with the nested object
 * handled by Moshi's LiveRoomDataModel adapter. fromJson scans all names, keeps the liveRoom value
 * and skips the rest, then requires it to be set. toJson mirrors this with a single key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveRoomBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveRoomBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("liveRoom")

    private val liveRoomDataModelAdapter: JsonAdapter<LiveRoomDataModel> =
        moshi.adapter(LiveRoomDataModel::class.java, emptySet(), "liveRoom")

    override fun fromJson(reader: JsonReader): LiveRoomBody {
        var liveRoom: LiveRoomDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for liveRoom throws at once rather than falling through to
                // the missing-property check.
                0 -> liveRoom =
                    liveRoomDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveRoom",
                        "liveRoom", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached after endObject; a body with no liveRoom key, such as {"other":1}, throws
        // missingProperty here.
        return LiveRoomBody(
            liveRoom = liveRoom ?: throw Util.missingProperty("liveRoom", "liveRoom", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LiveRoomBody?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveRoom")
        liveRoomDataModelAdapter.toJson(writer, value_.liveRoom)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LiveRoomBody)"
}
