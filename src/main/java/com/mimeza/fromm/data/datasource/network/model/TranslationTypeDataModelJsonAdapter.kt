/*
 * Converts TranslationTypeDataModel to and from a JSON object of optional ko, en and ja strings.
 * Unlike the ticket adapter, it accepts absent keys and null values, which leave that field null,
 * so a missing language never makes fromJson fail. Unknown keys are skipped. toJson writes the
 * three names in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TranslationTypeDataModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TranslationTypeDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ko", "en", "ja")

  /**
   * A single nullable String adapter decodes all three keys; the "ko" argument only labels it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ko")

  override fun fromJson(reader: JsonReader): TranslationTypeDataModel {
    // The locals start as null, so an omitted language stays null in the model rather than raising
    // an error.
    var ko: String? = null
    var en: String? = null
    var ja: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ko = nullableStringAdapter.fromJson(reader)
        1 -> en = nullableStringAdapter.fromJson(reader)
        2 -> ja = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TranslationTypeDataModel(
        ko = ko,
        en = en,
        ja = ja
    )
  }

  override fun toJson(writer: JsonWriter, value_: TranslationTypeDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null language is passed to the writer as is; whether it shows up as a JSON null follows
    // the writer's serializeNulls setting.
    writer.name("ko")
    nullableStringAdapter.toJson(writer, value_.ko)
    writer.name("en")
    nullableStringAdapter.toJson(writer, value_.en)
    writer.name("ja")
    nullableStringAdapter.toJson(writer, value_.ja)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TranslationTypeDataModel").append(')') }
}
