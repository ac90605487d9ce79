/*
 * Moshi adapter between ColorModeDataModel and a JSON object with optional dark and light strings,
 * using one nullable string adapter for both keys.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ColorModeDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ColorModeDataModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("dark", "light")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "dark")

    /**
     * No field is required, so any object, even {}, decodes without error. An absent key and a
     * JSON null both give null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ColorModeDataModel? {
        var dark: String? = null
        var light: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dark = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    light = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes the unmatched name so that skipValue can discard the value
                    // after it, including a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ColorModeDataModel(
            dark,
            light
        )
    }

    /**
     * Emits dark then light, whatever order they had on input, and a null model throws instead of
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ColorModeDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dark")
        nullableStringAdapter.toJson(writer, value_.dark)
        writer.name("light")
        nullableStringAdapter.toJson(writer, value_.light)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ColorModeDataModel)"
}
