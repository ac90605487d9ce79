/*
 * Reads and writes DelBestFriendRequest as a one-key JSON object through a Moshi string adapter,
 * skipping unknown keys on input.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DelBestFriendRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DelBestFriendRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("starId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "starId")

  override fun fromJson(reader: JsonReader): DelBestFriendRequest {
    var starId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null starId throws immediately, and a repeated key overwrites the earlier
        // value.
        0 -> starId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starId", "starId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without starId, such as {}, fails here after endObject instead of producing a
    // request with no id.
    return DelBestFriendRequest(
        starId = starId ?: throw Util.missingProperty("starId", "starId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DelBestFriendRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output always has exactly one key, for example {"starId":"abc"}.
    writer.beginObject()
    writer.name("starId")
    stringAdapter.toJson(writer, value_.starId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DelBestFriendRequest)"
}
