/*
 * Maps CheckForbiddenWordsRequest to and from a JSON object whose only field is content, using
 * Moshi's String adapter for the value. Unknown fields are skipped when reading. A null or absent
 * content throws, and so does a null request when writing.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckForbiddenWordsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckForbiddenWordsRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "content")

  override fun fromJson(reader: JsonReader): CheckForbiddenWordsRequest? {
    reader.beginObject()
    var content: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Option 0 matches content. A null value is rejected right away, while a missing key is
        // only detected after endObject.
        0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Unmatched names are dropped along with their values, so extra fields in the JSON are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckForbiddenWordsRequest(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckForbiddenWordsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  /**
   * 48 is the exact length: 21 prefix characters, 26 for the class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("CheckForbiddenWordsRequest").append(')')
  }
}
