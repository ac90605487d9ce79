/*
 * Converts ManagerChatRoomDetailDataModel to and from a JSON object of five members. Each member
 * goes through an adapter resolved from the Moshi instance at construction: strings, a Date, a
 * primitive boolean and a nested HostDataModel. Writing emits the members in a fixed order, and
 * chatRoomTitle may be null. Reading accepts any order, skips unknown members, rejects JSON null
 * for every member but chatRoomTitle, and builds the model only after the object closes.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ManagerChatRoomDetailDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ManagerChatRoomDetailDataModel>() {
  /**
   * The index in this list is the branch number used in fromJson, from 0 for id to 4 for host.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "chatRoomTitle",
      "lastJoinedAt", "pushEnabled", "host")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "chatRoomTitle")

  /**
   * Moshi has no built-in Date adapter, so the Moshi passed in needs one registered for this
   * lookup to succeed; the textual date format comes from that adapter.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "lastJoinedAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "pushEnabled")

  /**
   * The nested host object is read and written by its own adapter, so the rules for its members
   * live there, not here.
   */
  private val hostDataModelAdapter: JsonAdapter<HostDataModel> =
      moshi.adapter(HostDataModel::class.java, emptySet(), "host")

  override fun toJson(writer: JsonWriter, value_: ManagerChatRoomDetailDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("chatRoomTitle")
    nullableStringAdapter.toJson(writer, value_.chatRoomTitle)
    writer.name("lastJoinedAt")
    dateAdapter.toJson(writer, value_.lastJoinedAt)
    writer.name("pushEnabled")
    booleanAdapter.toJson(writer, value_.pushEnabled)
    writer.name("host")
    hostDataModelAdapter.toJson(writer, value_.host)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ManagerChatRoomDetailDataModel {
    var id: String? = null
    var chatRoomTitle: String? = null
    var lastJoinedAt: Date? = null
    var pushEnabled: Boolean? = null
    var host: HostDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> chatRoomTitle = nullableStringAdapter.fromJson(reader)
        2 -> lastJoinedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastJoinedAt",
            "lastJoinedAt", reader)
        3 -> pushEnabled = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pushEnabled", "pushEnabled", reader)
        4 -> host = hostDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent chatRoomTitle becomes null, while the absence of id, lastJoinedAt, pushEnabled or
    // host throws; for example, an object with only id and host fails on lastJoinedAt.
    return ManagerChatRoomDetailDataModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        chatRoomTitle = chatRoomTitle,
        lastJoinedAt = lastJoinedAt ?: throw Util.missingProperty("lastJoinedAt", "lastJoinedAt",
            reader),
        pushEnabled = pushEnabled ?: throw Util.missingProperty("pushEnabled", "pushEnabled",
            reader),
        host = host ?: throw Util.missingProperty("host", "host", reader)
    )
  }

  /**
   * 52 is the prefix's 21 characters plus 30 for the model name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ManagerChatRoomDetailDataModel").append(')') }
}
