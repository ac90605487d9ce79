/*
 * Reads and writes FanChatRoomDataModel as a JSON object through Moshi. fromJson matches each key
 * by its position in options. It reads id, enabled and host into nullable locals and throws
 * unexpectedNull on an explicit JSON null, while chatRoomTitle and nickname accept null. Once the
 * object closes, a missing required field throws missingProperty, and a missing optional field
 * stays null. The host object is parsed by the HostDataModel adapter that the Moshi instance
 * supplies. toJson writes all five names in a fixed order, and writes null for an absent title or
 * nickname.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FanChatRoomDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FanChatRoomDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "chatRoomTitle", "nickname",
      "enabled", "host")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * This has the same String type as stringAdapter, but it is typed nullable, so a JSON null
   * passes through as null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "chatRoomTitle")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  private val hostDataModelAdapter: JsonAdapter<HostDataModel> =
      moshi.adapter(HostDataModel::class.java, emptySet(), "host")

  override fun toString(): String = "GeneratedJsonAdapter(FanChatRoomDataModel)"

  override fun fromJson(reader: JsonReader): FanChatRoomDataModel {
    var id: String? = null
    var chatRoomTitle: String? = null
    var nickname: String? = null
    var enabled: Boolean? = null
    var host: HostDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value overwrites the earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> chatRoomTitle = nullableStringAdapter.fromJson(reader)
        2 -> nickname = nullableStringAdapter.fromJson(reader)
        3 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        4 -> host = hostDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host",
            "host", reader)
        -1 -> {
          // Keys that are not in options are skipped along with their whole value, nested objects
          // included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FanChatRoomDataModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        chatRoomTitle = chatRoomTitle,
        nickname = nickname,
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        host = host ?: throw Util.missingProperty("host", "host", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FanChatRoomDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("chatRoomTitle")
    nullableStringAdapter.toJson(writer, value_.chatRoomTitle)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("host")
    hostDataModelAdapter.toJson(writer, value_.host)
    writer.endObject()
  }
}
