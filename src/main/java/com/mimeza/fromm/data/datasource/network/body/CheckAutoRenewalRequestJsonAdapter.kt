/*
 * Reads and writes CheckAutoRenewalRequest as a JSON object with a single starId field. The string
 * value itself goes through Moshi's String adapter, which is built once in the constructor.
 * Reading needs a non-null starId, and writing rejects a null request.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckAutoRenewalRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckAutoRenewalRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("starId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "starId")

  override fun fromJson(reader: JsonReader): CheckAutoRenewalRequest? {
    reader.beginObject()
    var starId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is starId's position in options. A JSON null throws at once, and a repeated key
        // keeps its last value.
        0 -> starId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starId", "starId", reader)
        -1 -> {
          // For any other name, both the name and its value are skipped so the reader lands on the
          // next field.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckAutoRenewalRequest(
        starId = starId ?: throw Util.missingProperty("starId", "starId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckAutoRenewalRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("starId")
    stringAdapter.toJson(writer, value.starId)
    writer.endObject()
  }

  /**
   * The capacity 45 is the exact length of the result: 21 prefix characters, 23 for the class name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("CheckAutoRenewalRequest").append(')')
  }
}
