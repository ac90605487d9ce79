/*
 * Moshi adapter that converts FrommChannelDataModel to and from a JSON object with six string keys
 * named like its properties. fromJson collects each value into a nullable local and ignores
 * unknown keys. After endObject it builds the model, throwing if any of the six was absent. toJson
 * writes all six in declaration order, and every field shares one String adapter.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class FrommChannelDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FrommChannelDataModel>() {
    /**
     * Each key's position here is the index that the when in fromJson matches, from 0 for id to 5
     * for description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "path", "channelUrl", "profileUrl", "name", "description"
    )
    /**
     * One String adapter serves every field because all six are non-null strings; the "id"
     * argument is passed only to the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(FrommChannelDataModel)"

    override fun fromJson(reader: JsonReader): FrommChannelDataModel {
        reader.beginObject()
        var id: String? = null
        var path: String? = null
        var channelUrl: String? = null
        var profileUrl: String? = null
        var name: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for any field throws unexpectedNull at once instead of leaving the
                // local null, so missingProperty below only fires for keys that never appeared.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                1 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "path", "path", reader
                )

                2 -> channelUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "channelUrl", "channelUrl", reader
                )

                3 -> profileUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "profileUrl", "profileUrl", reader
                )

                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )

                5 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description", "description", reader
                )
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read wins, since each branch just overwrites its
        // local.
        return FrommChannelDataModel(id =
            id ?: throw Util.missingProperty("id", "id", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
            channelUrl = channelUrl ?: throw Util.missingProperty("channelUrl", "channelUrl", reader),
            profileUrl = profileUrl ?: throw Util.missingProperty("profileUrl", "profileUrl", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FrommChannelDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always has all six keys, so JSON written here can be read back by fromJson
        // without a missingProperty error.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("channelUrl")
        stringAdapter.toJson(writer, value_.channelUrl)
        writer.name("profileUrl")
        stringAdapter.toJson(writer, value_.profileUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
