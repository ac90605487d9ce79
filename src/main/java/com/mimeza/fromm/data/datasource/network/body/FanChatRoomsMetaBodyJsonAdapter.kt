/*
 * Converts between FanChatRoomsMetaBody and a JSON object whose one read property is
 * "chatRoomsMeta". fromJson loops over the object's names, parses the matching value with a list
 * adapter obtained from Moshi at construction, and skips the rest. toJson emits that one property
 * through the same adapter. A missing or null list makes reading fail rather than produce a body.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FanChatRoomMetaDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FanChatRoomsMetaBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<FanChatRoomsMetaBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chatRoomsMeta")

  /**
   * Looked up once per adapter instance; the name "chatRoomsMeta" is passed so that a failed
   * lookup names the property.
   */
  private val listOfFanChatRoomMetaDataModelAdapter:
      JsonAdapter<List<FanChatRoomMetaDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FanChatRoomMetaDataModel::class.java), emptySet(), "chatRoomsMeta")

  public override fun fromJson(reader: JsonReader): FanChatRoomsMetaBody {
    var chatRoomsMeta: List<FanChatRoomMetaDataModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> chatRoomsMeta = listOfFanChatRoomMetaDataModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("chatRoomsMeta", "chatRoomsMeta", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, nested arrays and objects included, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is left just after this object for its caller.
    reader.endObject()
    return FanChatRoomsMetaBody(
        chatRoomsMeta = chatRoomsMeta ?: throw Util.missingProperty("chatRoomsMeta",
            "chatRoomsMeta", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FanChatRoomsMetaBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chatRoomsMeta")
    listOfFanChatRoomMetaDataModelAdapter.toJson(writer, value_.chatRoomsMeta)
    writer.endObject()
  }

  /**
   * 42 = 21 + 20 + 1 characters, the full length of the result.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FanChatRoomsMetaBody").append(')') }
}
