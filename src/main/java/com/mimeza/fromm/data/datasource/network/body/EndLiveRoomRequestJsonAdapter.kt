/*
 * Reads and writes EndLiveRoomRequest as a JSON object with one string key, channelId. fromJson
 * scans every key, keeps channelId, skips the rest, and requires channelId to be present and
 * non-null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EndLiveRoomRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EndLiveRoomRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channelId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channelId")

  override fun toJson(writer: JsonWriter, value_: EndLiveRoomRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    stringAdapter.toJson(writer, value_.channelId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): EndLiveRoomRequest {
    var channelId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for channelId and -1 for any other key; with duplicate channelId
      // keys, the last value wins.
      when (reader.selectName(options)) {
        0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EndLiveRoomRequest(
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader)
    )
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("EndLiveRoomRequest").append(')') }
}
