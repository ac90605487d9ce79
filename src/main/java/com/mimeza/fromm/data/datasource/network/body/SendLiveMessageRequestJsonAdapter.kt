/*
 * Maps SendLiveMessageRequest to and from a JSON object with the string keys "channelId" and
 * "message". Both fields share one String adapter. fromJson collects them in a loop in any order,
 * and the constructor call checks after endObject that both arrived.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SendLiveMessageRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SendLiveMessageRequest>() {
  /**
   * selectName returns 0 for "channelId", 1 for "message" and -1 for any other key, and the branch
   * indices below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId", "message")

  /**
   * One adapter serves both fields because both are plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channelId")

  public override fun fromJson(reader: JsonReader): SendLiveMessageRequest {
    var channelId: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"message":"hi"} the channelId check throws first, so the error names channelId.
    return SendLiveMessageRequest(
      channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
      message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SendLiveMessageRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SendLiveMessageRequest").append(')') }
}
