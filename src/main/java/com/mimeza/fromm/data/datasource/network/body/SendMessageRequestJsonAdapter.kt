/*
 * Reads and writes SendMessageRequest as a JSON object with three string fields, using one shared
 * String adapter. fromJson matches names by index against options and skips unknown keys. It
 * builds the request only after the object closes, so the order of fields in the input does not
 * matter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "NullableProblems")
public class SendMessageRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SendMessageRequest>() {
  /**
   * The index order here (0 content, 1 code, 2 chatRoomId) must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "code", "chatRoomId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "content")

  override fun toString(): String = "GeneratedJsonAdapter(SendMessageRequest)"

  override fun fromJson(reader: JsonReader): SendMessageRequest {
    var content: String? = null
    var code: String? = null
    var chatRoomId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here. An absent key instead leaves the local
        // null, and the check below reports it as missingProperty.
        0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> chatRoomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatRoomId",
            "chatRoomId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appeared more than once, its last value is the one used.
    return SendMessageRequest(
        content = content ?: throw Util.missingProperty("content", "content", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        chatRoomId = chatRoomId ?: throw Util.missingProperty("chatRoomId", "chatRoomId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SendMessageRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes all three keys every time, in this fixed order.
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("chatRoomId")
    stringAdapter.toJson(writer, value_.chatRoomId)
    writer.endObject()
  }
}
