/*
 * Converts CreateLiveRoomRequest to and from a JSON object with Moshi. Reading matches each key
 * against a prebuilt options table and parses the values with delegate adapters. The object is
 * built only after the closing brace, and writing emits the three fields in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CreateLiveRoomRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateLiveRoomRequest>() {
  /**
   * selectName returns the indexes 0, 1 and 2 in this key order, so reordering the keys changes
   * which field each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId", "title", "targets")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channelId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "targets")

  override fun fromJson(reader: JsonReader): CreateLiveRoomRequest {
    var channelId: String? = null
    var title: String? = null
    var targets: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice and the later value wins, while an explicit JSON
      // null for any known key throws at once.
      when (reader.selectName(options)) {
        0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> targets = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targets",
            "targets", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after the whole object is consumed, so the error names
    // the first absent field in channelId, title, targets order.
    return CreateLiveRoomRequest(
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        targets = targets ?: throw Util.missingProperty("targets", "targets", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateLiveRoomRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("targets")
    listOfStringAdapter.toJson(writer, value_.targets)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreateLiveRoomRequest)"
}
