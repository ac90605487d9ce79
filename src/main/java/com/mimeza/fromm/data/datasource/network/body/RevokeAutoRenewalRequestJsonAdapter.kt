/*
 * Reads and writes RevokeAutoRenewalRequest as a JSON object with the single string key "starId",
 * handing the value to Moshi's String adapter. Reading skips extra keys and throws when starId is
 * null or absent.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RevokeAutoRenewalRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RevokeAutoRenewalRequest>() {
  /**
   * selectName returns 0 for "starId" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("starId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "starId")

  public override fun fromJson(reader: JsonReader): RevokeAutoRenewalRequest {
    var starId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> starId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starId",
            "starId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave the reader on the unknown value, which the next
          // selectName call would then try to read as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RevokeAutoRenewalRequest(
      starId = starId ?: throw Util.missingProperty("starId", "starId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RevokeAutoRenewalRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("starId")
    stringAdapter.toJson(writer, value_.starId)
    writer.endObject()
  }

  /**
   * Capacity 46 is exactly 21 prefix characters, 24 for the class name and 1 for the closing
   * parenthesis, so the builder never grows.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RevokeAutoRenewalRequest").append(')') }
}
