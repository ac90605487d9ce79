/*
 * Converts TranslationModel to and from a JSON object with the keys messageId, languageCode and
 * translatedText. fromJson reads names in any order into nullable locals and builds the model once
 * the object ends, throwing if any key is missing or null, while unknown keys are skipped. toJson
 * writes the three keys in a fixed order through one shared string adapter and rejects a null
 * model.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TranslationModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TranslationModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messageId", "languageCode",
      "translatedText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  /**
   * 38 equals the 21-character prefix plus 16 for TranslationModel plus the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TranslationModel").append(')') }

  @OptIn(ExperimentalStdlibApi::class)
  public override fun fromJson(reader: JsonReader): TranslationModel {
    var messageId: String? = null
    var languageCode: String? = null
    var translatedText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow options: 0 is messageId, 1 languageCode, 2 translatedText, and -1 any other
      // name.
      when (reader.selectName(options)) {
        0 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
            "messageId", reader)
        1 -> languageCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageCode",
            "languageCode", reader)
        2 -> translatedText = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("translatedText", "translatedText", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TranslationModel(
        messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
        languageCode = languageCode ?: throw Util.missingProperty("languageCode", "languageCode",
            reader),
        translatedText = translatedText ?: throw Util.missingProperty("translatedText",
            "translatedText", reader)
    )
  }

  @OptIn(ExperimentalStdlibApi::class)
  public override fun toJson(writer: JsonWriter, value_: TranslationModel?) {
    // A null model is refused here; callers needing nullable output must wrap this adapter with
    // nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageId")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("languageCode")
    stringAdapter.toJson(writer, value_.languageCode)
    writer.name("translatedText")
    stringAdapter.toJson(writer, value_.translatedText)
    writer.endObject()
  }
}
