/*
 * Reads and writes ReserveGoodbyeRequest as a single-key JSON object through Moshi. fromJson scans
 * the object, keeps the starIds array through a list-of-strings adapter and skips every other key.
 * toJson writes only that key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReserveGoodbyeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReserveGoodbyeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("starIds")

  /**
   * Asks Moshi for the parameterized type List<String>, so each array element is read and written
   * as a string.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "starIds")

  override fun fromJson(reader: JsonReader): ReserveGoodbyeRequest {
    reader.beginObject()
    var starIds: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> starIds = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("starIds", "starIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without starIds, such as {}, fails here with missingProperty. An explicit null
    // fails earlier, inside the loop.
    return ReserveGoodbyeRequest(
        starIds = starIds ?: throw Util.missingProperty("starIds", "starIds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReserveGoodbyeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("starIds")
    listOfStringAdapter.toJson(writer, value_.starIds)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(ReserveGoodbyeRequest)") }
}
