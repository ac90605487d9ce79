/*
 * Converts between FanChatRoomsBody and a JSON object whose one read property is "chatRooms".
 * fromJson walks the object's names, parses the matching value with a list adapter taken from
 * Moshi at construction, and skips every other name. toJson writes that one property back through
 * the same adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FanChatRoomDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FanChatRoomsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FanChatRoomsBody>() {
  /**
   * selectName returns 0 for "chatRooms" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chatRooms")

  private val listOfFanChatRoomDataModelAdapter: JsonAdapter<List<FanChatRoomDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FanChatRoomDataModel::class.java),
      emptySet(), "chatRooms")

  public override fun fromJson(reader: JsonReader): FanChatRoomsBody {
    // Stays null until the name is read; if the name repeats, each value overwrites the last, so
    // the final one wins.
    var chatRooms: List<FanChatRoomDataModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> chatRooms = listOfFanChatRoomDataModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("chatRooms", "chatRooms", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "chatRooms", such as {}, ends here in a JsonDataException.
    return FanChatRoomsBody(
        chatRooms = chatRooms ?: throw Util.missingProperty("chatRooms", "chatRooms", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FanChatRoomsBody?) {
    // Wrapping the adapter in nullSafe() writes JSON null instead of reaching this throw.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chatRooms")
    listOfFanChatRoomDataModelAdapter.toJson(writer, value_.chatRooms)
    writer.endObject()
  }

  /**
   * Capacity 38 is 21 + 16 + 1, the exact length of the appended text.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FanChatRoomsBody").append(')') }
}
