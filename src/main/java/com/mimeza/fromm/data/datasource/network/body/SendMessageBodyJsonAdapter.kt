/*
 * Reads and writes SendMessageBody as a JSON object whose single key "messages" holds one
 * MessageDataModel object. Moshi's adapter for that model handles the nested value in both
 * directions.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.MessageDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SendMessageBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SendMessageBody>() {
  /**
   * Only "messages" is matched, so a singular "message" key is treated as unknown and skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messages")

  private val messageDataModelAdapter: JsonAdapter<MessageDataModel> =
      moshi.adapter(MessageDataModel::class.java, emptySet(), "messages")

  public override fun fromJson(reader: JsonReader): SendMessageBody {
    var messages: MessageDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> messages = messageDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "messages", "messages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After the unknown value is skipped, the loop continues with the next key, so extra
          // fields never stop the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SendMessageBody(
      messages = messages ?: throw Util.missingProperty("messages", "messages", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SendMessageBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messages")
    messageDataModelAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }

  /**
   * Capacity 37 equals 21 prefix characters, 15 for "SendMessageBody" and 1 for ")", so the
   * builder never grows.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SendMessageBody").append(')') }
}
