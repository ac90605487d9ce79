/*
 * Converts TranslationModel to and from JSON, sharing one String adapter across its three
 * properties. Reading loops over the object's names and skips unknown ones. A repeated name
 * overwrites the earlier value. Both a null value and a missing name are refused for every
 * property. With no defaults to track, it builds the model through the ordinary constructor.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.internal.Util as AdapterSupport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TranslationModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TranslationModel>() {
  /**
   * The indices 0, 1 and 2 returned by selectName pick the when branches below, so the order here
   * must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messageId",
      "languageCode", "translatedText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")

  /**
   * 38 is the exact length of GeneratedJsonAdapter(TranslationModel).
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TranslationModel").append(')') }

  /**
   * Writes the three names in order. A null model throws rather than writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: TranslationModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageId")
    this.stringAdapter.toJson(writer, value_.messageId)
    writer.name("languageCode")
    this.stringAdapter.toJson(writer, value_.languageCode)
    writer.name("translatedText")
    this.stringAdapter.toJson(writer, value_.translatedText)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): TranslationModel {
    var messageId: String? = null
    var languageCode: String? = null
    var translatedText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present null is reported here with the property's name. Absence is caught only after
          // endObject.
          messageId = this.stringAdapter.fromJson(reader) ?:
              throw AdapterSupport.unexpectedNull("messageId", "messageId", reader)
        }
        1 -> {
          languageCode = this.stringAdapter.fromJson(reader) ?:
              throw AdapterSupport.unexpectedNull("languageCode", "languageCode", reader)
        }
        2 -> {
          translatedText = this.stringAdapter.fromJson(reader) ?:
              throw AdapterSupport.unexpectedNull("translatedText", "translatedText", reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The ?: checks run in the listed order, so the first missing property is the one reported.
    // For example, an object holding only translatedText fails on messageId.
    return TranslationModel(
        messageId = messageId ?: throw AdapterSupport.missingProperty("messageId", "messageId", reader),
        languageCode = languageCode ?: throw AdapterSupport.missingProperty("languageCode", "languageCode", reader),
        translatedText = translatedText ?:
            throw AdapterSupport.missingProperty("translatedText", "translatedText", reader)
    )
  }
}
