/*
 * Converts StarGroupTypeDataModel to and from JSON, following the same pattern as the star
 * adapter: keys are matched by options index, decoded into locals, and the model is built after
 * the closing brace. id must be present and non-null, name may be null or missing, and unknown
 * keys are skipped.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StarGroupTypeDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<StarGroupTypeDataModel>() {

    //=== Field 정의 시작===
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name"
    )
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id")
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "name")

    //=== Field 정의 끝===

    override fun fromJson(reader: JsonReader): StarGroupTypeDataModel? {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            // Index 0 is "id" and 1 is "name", following the options order; -1 marks any other
            // key.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // {"id": null} fails here, while a missing id fails later at construction.
                    if (id == null) {
                        throw Util.unexpectedNull("id",
                            "id",
                            reader)
                    }
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Skips the unknown key and its value so the loop continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"name": "x"} with no id, this throws missingProperty for id after the whole object
        // has been read.
        return StarGroupTypeDataModel(
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader
            ),
            name = name
        )
    }

    /**
     * Writes both keys every time, id first and then name.
     */
    override fun toJson(writer: JsonWriter, value_: StarGroupTypeDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer,
            value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer,
            value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StarGroupTypeDataModel)"
}
