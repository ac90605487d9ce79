/*
 * Reads and writes ArtiThemeBody as a JSON object with one required key, theme, whose value is
 * parsed and written by Moshi's adapter for ThemeDataModel. fromJson walks the keys between
 * beginObject and endObject, skipping unknown ones, and only then builds the body. toJson rejects
 * a null body.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ThemeDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArtiThemeBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArtiThemeBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("theme")

    private val themeDataModelAdapter: JsonAdapter<ThemeDataModel> =
        moshi.adapter(ThemeDataModel::class.java, emptySet(), "theme")

    override fun toString(): String = "GeneratedJsonAdapter(ArtiThemeBody)"

    override fun fromJson(reader: JsonReader): ArtiThemeBody {
        var theme: ThemeDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A theme that is present but null throws unexpectedNull here; if the key repeats,
                // the later value wins.
                0 -> theme = themeDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("theme", "theme", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent theme throws missingProperty here, for example for an empty object {}.
        return ArtiThemeBody(
            theme = theme ?: throw Util.missingProperty("theme", "theme", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArtiThemeBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("theme")
        themeDataModelAdapter.toJson(writer, value_.theme)
        writer.endObject()
    }
}
