/*
 * Converts BanUserRequest to and from a JSON object with three required string keys, using one
 * String adapter for all of them. fromJson stores each key in a nullable local as it appears, and
 * builds the object only after the whole object has been read.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BanUserRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BanUserRequest>() {
  /**
   * This order sets the indices that selectName returns: channelId is 0, fanId is 1, message is 2,
   * and any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId", "fanId", "message")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "channelId")

  override fun fromJson(reader: JsonReader): BanUserRequest {
    var channelId: String? = null
    var fanId: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three keys throws right away, before the rest of the object
        // is read.
        0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        1 -> fanId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fanId", "fanId",
            reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in declaration order, so if channelId is missing the error names it
    // even when fanId is also missing.
    return BanUserRequest(
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
        fanId = fanId ?: throw Util.missingProperty("fanId", "fanId", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BanUserRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, whatever order they were read in.
    writer.beginObject()
    writer.name("channelId")
    stringAdapter.toJson(writer, value.channelId)
    writer.name("fanId")
    stringAdapter.toJson(writer, value.fanId)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BanUserRequest").append(')') }
}
