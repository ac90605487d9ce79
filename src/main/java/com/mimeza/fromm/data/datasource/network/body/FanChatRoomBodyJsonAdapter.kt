/*
 * Serializes FanChatRoomBody as a JSON object whose chatRoom value is handled entirely by the
 * FanChatRoomDetailDataModel adapter obtained from Moshi. Parsing tolerates extra keys but needs
 * chatRoom to be present and non-null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FanChatRoomDetailDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FanChatRoomBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FanChatRoomBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chatRoom")

  /**
   * This adapter is looked up once at construction and reused for every read and write, so the
   * nested object's field rules come from that adapter.
   */
  private val fanChatRoomDetailDataModelAdapter: JsonAdapter<FanChatRoomDetailDataModel> = moshi.adapter(FanChatRoomDetailDataModel::class.java, emptySet(), "chatRoom")

  override fun toJson(writer: JsonWriter, value_: FanChatRoomBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chatRoom")
    fanChatRoomDetailDataModelAdapter.toJson(writer, value_.chatRoom)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): FanChatRoomBody {
    var chatRoom: FanChatRoomDetailDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Exceptions from parsing the nested object are not caught here; a JSON null instead
        // throws unexpectedNull naming chatRoom.
        0 -> chatRoom = fanChatRoomDetailDataModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("chatRoom", "chatRoom", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FanChatRoomBody(
        chatRoom = chatRoom ?: throw Util.missingProperty("chatRoom", "chatRoom", reader)
    )
  }

  /**
   * The capacity of 37 equals the length of "GeneratedJsonAdapter(FanChatRoomBody)": 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FanChatRoomBody").append(')') }
}
