/*
 * Converts SendChatBody to and from a JSON object through Moshi, with separate adapters for
 * strings, a nullable long and a boolean. fromJson reads keys in any order into local variables
 * and skips unknown keys. After the object ends, it builds the body, failing if any field except
 * runningTime is missing. Five fields also fail if they are explicitly null. toJson writes all six
 * keys in declaration order.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SendChatBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendChatBody>() {
  /**
   * The position of each name is the branch number in fromJson, from 0 for type to 5 for hasNick,
   * so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "content", "thumbnail",
      "code", "runningTime", "hasNick")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * javaObjectType asks for the boxed Long, so this adapter can carry null for runningTime.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "runningTime")

  /**
   * Boolean::class.java is the primitive boolean type. A JSON null for hasNick is turned into an
   * error in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasNick")

  override fun toString(): String = "GeneratedJsonAdapter(SendChatBody)"

  override fun fromJson(reader: JsonReader): SendChatBody {
    var type: String? = null
    var content: String? = null
    var thumbnail: String? = null
    var code: String? = null
    var runningTime: Long? = null
    var hasNick: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for any of the four string fields fails here through unexpectedNull
            // rather than being treated as absent.
            type = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("type", "type", reader)
        }

        1 -> {
            content = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("content", "content", reader)
        }

        2 -> {
            thumbnail = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
        }

        3 -> {
            code = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("code", "code", reader)
        }

        // runningTime is the only field that may be null or missing. Both cases leave it null in
        // the result.
        4 -> runningTime = nullableLongAdapter.fromJson(reader)
        5 -> {
            hasNick = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("hasNick", "hasNick", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops the unknown key's whole value, including nested structures, so the loop resumes
          // at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"type":"t","content":"c","thumbnail":"th","code":"k","hasNick":false} builds a
    // body with runningTime null. The same input without hasNick fails through missingProperty.
    return SendChatBody(
      type = type ?: throw Util.missingProperty("type", "type", reader),
      content = content ?: throw Util.missingProperty("content", "content", reader),
      thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
      code = code ?: throw Util.missingProperty("code", "code", reader),
      runningTime = runningTime,
      hasNick = hasNick ?: throw Util.missingProperty("hasNick", "hasNick", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SendChatBody?) {
    // A null body is rejected rather than written. Callers need nullSafe to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value.thumbnail)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("runningTime")
    // A null runningTime is passed to the nullable adapter. Whether the key then appears with a
    // null value depends on the writer's null-serialization setting.
    nullableLongAdapter.toJson(writer, value.runningTime)
    writer.name("hasNick")
    booleanAdapter.toJson(writer, value.hasNick)
    writer.endObject()
  }
}
