/*
 * Reads and writes LiveRoomsBody as a JSON object whose only known key is "liveRoomHosts", handing
 * the list itself to a Moshi adapter for List<LiveRoomHostDataModel> that is built once in the
 * constructor. Reading skips unknown keys and fails on a missing or null list, and writing rejects
 * a null body.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveRoomHostDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class LiveRoomsBodyJsonAdapter(
    moshi: Moshi
): JsonAdapter<LiveRoomsBody>() {

    /**
     * selectName returns 0 for "liveRoomHosts" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("liveRoomHosts")

    private val listOfLiveRoomHostDataModelAdapter: JsonAdapter<List<LiveRoomHostDataModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            LiveRoomHostDataModel::class.java
        ), emptySet(), "liveRoomHosts"
    )

    override fun toJson(writer: JsonWriter, value_: LiveRoomsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveRoomHosts")
        listOfLiveRoomHostDataModelAdapter.toJson(writer, value_.liveRoomHosts)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LiveRoomsBody {
        var liveRoomHosts: List<LiveRoomHostDataModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key appears more than once, the last value wins.
                0 -> liveRoomHosts = listOfLiveRoomHostDataModelAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("liveRoomHosts", "liveRoomHosts", reader)
            }
        }
        reader.endObject()
        // This check runs after endObject, so a missing list is reported only once the whole
        // object has been consumed.
        return LiveRoomsBody(
            liveRoomHosts = liveRoomHosts ?: throw JsonErrors.missingProperty("liveRoomHosts", "liveRoomHosts", reader)
        )
    }

    /**
     * Capacity 35 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 13 for
     * "LiveRoomsBody" and 1 for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LiveRoomsBody").append(')')
    }
}
