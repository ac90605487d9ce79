/*
 * Maps ObserveChatModel to and from a JSON object using Moshi. One String adapter serves both
 * starId and historyId. The Date adapter comes from the Moshi instance passed in, so that instance
 * decides how endAt is encoded. fromJson accepts any key order and skips unknown keys. It rejects
 * the object only after endObject, if a required id never appeared.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ObserveChatModelJsonAdapter(moshi: Moshi) : JsonAdapter<ObserveChatModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("starId", "endAt", "historyId")

  /**
   * Shared by starId and historyId, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "starId")

  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "endAt")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ObserveChatModel").append(')') }

  override fun fromJson(reader: JsonReader): ObserveChatModel {
    var starId: String? = null
    var endAt: Date? = null
    var historyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          starId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("starId", "starId", reader)
        }
        1 -> {
          // A JSON null or an absent endAt both leave it null.
          endAt = nullableDateAdapter.fromJson(reader)
        }
        2 -> {
          // An explicit null fails immediately. For example, {"starId":"a","historyId":null}
          // throws unexpectedNull here rather than missingProperty later.
          historyId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("historyId", "historyId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required ids are checked only now, so a key that never appeared raises missingProperty with
    // its name.
    return ObserveChatModel(
        starId = starId ?: throw Util.missingProperty("starId", "starId", reader),
        endAt = endAt,
        historyId = historyId ?: throw Util.missingProperty("historyId", "historyId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ObserveChatModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("starId")
    stringAdapter.toJson(writer, value.starId)
    writer.name("endAt")
    nullableDateAdapter.toJson(writer, value.endAt)
    writer.name("historyId")
    stringAdapter.toJson(writer, value.historyId)
    writer.endObject()
  }
}
