/*
 * Converts ArtiThemesBody to and from a JSON object with a single "themes" key, and hands the list
 * itself to a Moshi adapter for List<ThemeDataModel>.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ThemeDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArtiThemesBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ArtiThemesBody>() {
  /**
   * selectName returns the index into this list, so 0 means "themes" and -1 means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("themes")
  private val listOfThemeDataModelAdapter: JsonAdapter<List<ThemeDataModel>> =
      moshi.adapter<List<ThemeDataModel>>(Types.newParameterizedType(List::class.java,
      ThemeDataModel::class.java), emptySet(), "themes")

  override fun fromJson(reader: JsonReader): ArtiThemesBody {
    var themes: List<ThemeDataModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for themes fails at once, and if the key appears twice the later value wins.
        0 -> themes = listOfThemeDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("themes", "themes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key fails only here, after the whole object is read; an empty array gives an empty
    // list.
    return ArtiThemesBody(
        themes = themes ?: throw Util.missingProperty("themes", "themes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ArtiThemesBody?) {
    if (value == null) {
      // Null values are rejected; wrapping this adapter with nullSafe() lets it write JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("themes")
    listOfThemeDataModelAdapter.toJson(writer, value.themes)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ArtiThemesBody").append(')') }
}
