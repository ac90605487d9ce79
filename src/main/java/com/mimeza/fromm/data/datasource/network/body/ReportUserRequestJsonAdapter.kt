/*
 * Converts ReportUserRequest to and from a JSON object with Moshi. fromJson reads keys in any
 * order into nullable locals, matching them through the options table. It builds the object only
 * after the JSON object closes. toJson writes the four fields in a fixed order. Both directions
 * hand each value to the string and long adapters that are taken from the Moshi instance at
 * construction.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportUserRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReportUserRequest>() {
  /**
   * selectName returns indices 0 to 3 in this key order, so the when branches in fromJson must
   * stay aligned with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId",
      "userId", "message", "sendAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "channelId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "sendAt")

  override fun fromJson(reader: JsonReader): ReportUserRequest {
    reader.beginObject()
    var channelId: String? = null
    var userId: String? = null
    var message: String? = null
    var sendAt: Long? = null
    while (reader.hasNext()) {
      // A key that appears twice overwrites its earlier value. An explicit null throws at once,
      // while an absent key is only detected after the loop.
      when (reader.selectName(options)) {
        0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        3 -> sendAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendAt", "sendAt",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"channelId":"c","userId":"u","message":"m"} ends the loop with sendAt still null,
    // so construction throws missingProperty for sendAt.
    return ReportUserRequest(
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        sendAt = sendAt ?: throw Util.missingProperty("sendAt", "sendAt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReportUserRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order whatever order they arrived in.
    writer.beginObject()
    writer.name("channelId")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("sendAt")
    longAdapter.toJson(writer, value_.sendAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(ReportUserRequest)") }
}
