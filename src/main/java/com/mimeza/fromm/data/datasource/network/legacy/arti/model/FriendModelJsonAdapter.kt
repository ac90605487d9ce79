/*
 * Reads and writes FriendModel as a JSON object through Moshi, getting an adapter for each field
 * type from the supplied Moshi instance. fromJson reads the keys in any order into local
 * variables, skips keys it does not know, and builds the model only after the object closes,
 * checking at that point that id and dDay were present. toJson writes all five keys in a fixed
 * order.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.util.Date

class FriendModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FriendModel>() {
  /**
   * Each name's position here is the number selectName returns, so the order must match the when
   * branches in fromJson, from 0 for id to 4 for dDay.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "nick", "statusMessage",
      "lastLoginAt", "dDay")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nick")

  /**
   * How a date is parsed or written depends on whatever Date adapter the given Moshi instance has
   * registered.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "lastLoginAt")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "dDay")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FriendModel").append(')') }

  override fun fromJson(reader: JsonReader): FriendModel {
    var id: String? = null
    var nick: String? = null
    var statusMessage: String? = null
    var lastLoginAt: Date? = null
    var dDay: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for id fails here through unexpectedNull, while a missing id
            // fails later through missingProperty.
            id = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> nick = nullableStringAdapter.fromJson(reader)
        2 -> statusMessage = nullableStringAdapter.fromJson(reader)
        3 -> lastLoginAt = nullableDateAdapter.fromJson(reader)
        4 -> {
            dDay = longAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("dDay", "dDay", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops the unmatched key's whole value, including any nested object or array, so the
          // loop goes on at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"a","dDay":3,"x":1} gives nick, statusMessage and lastLoginAt as null and
    // ignores x. If a key appears twice, the last value wins because each branch overwrites its
    // local.
    return FriendModel(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      nick = nick,
      statusMessage = statusMessage,
      lastLoginAt = lastLoginAt,
      dDay = dDay ?: throw Util.missingProperty("dDay", "dDay", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FriendModel?) {
    // A null model is rejected here instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("nick")
    nullableStringAdapter.toJson(writer, value.nick)
    writer.name("statusMessage")
    nullableStringAdapter.toJson(writer, value.statusMessage)
    writer.name("lastLoginAt")
    nullableDateAdapter.toJson(writer, value.lastLoginAt)
    writer.name("dDay")
    longAdapter.toJson(writer, value.dDay)
    writer.endObject()
  }
}
