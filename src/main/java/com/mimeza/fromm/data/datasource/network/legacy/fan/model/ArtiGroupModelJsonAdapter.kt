/*
 * Converts ArtiGroupModel to and from a JSON object with the fields id and name through one shared
 * String adapter. Reading collects both fields by option index, skips unknown names and rejects
 * explicit nulls. After the object closes, each missing field raises an error. Writing always
 * emits id and then name.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ArtiGroupModel용 Moshi 어댑터.
 */
class ArtiGroupModelJsonAdapter(moshi: Moshi) : JsonAdapter<ArtiGroupModel>() {

    /**
     * Index 0 is "id" and index 1 is "name", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ArtiGroupModel {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // A repeated name overwrites the earlier value, so the last occurrence wins.
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Unlike UploadModel, neither field has a default, so {"id":"1"} throws missingProperty
        // for name.
        return ArtiGroupModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArtiGroupModel?) {
        // A null value throws instead of writing JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArtiGroupModel)"
}
