/*
 * Reads and writes Response<T> with Moshi, using one adapter per field and a data adapter built
 * from the single type argument for T. Reading matches keys by index, skips unknown keys and fills
 * in defaults; writing always emits all four keys in a fixed order.
 */
package com.mimeza.fromm.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<Response<T>>() {
  init {
    // types holds only T's type, for example [List<Item>] for Response<List<Item>>; any other
    // count fails at construction.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * The order here sets the indices 0 to 3 that fromJson's when branches expect.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "code", "message",
      "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  override fun fromJson(reader: JsonReader): Response<T> {
    var success: Boolean? = null
    // A missing code stays 0, but an explicit null code throws.
    var code: Long = 0
    var message: String? = null
    var data: T? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)

        1 -> code = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)

        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)

        3 -> data = dataAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed along with their values, so the loop stays aligned on the
          // next name.
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Only success is required: {"success":true} gives Response(true, 0, "", null).
    return Response(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        code = code,
        message = message ?: "",
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: Response<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("code")
    longAdapter.toJson(writer, value.code)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("data")
    // data is written even when null, leaving null handling to dataAdapter.
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"Response"})"
}
