/*
 * Converts ManagerProfileDataModel to and from JSON objects using Moshi's streaming reader and
 * writer. Field names are matched by their position in one options table. Each value is handed to
 * a String adapter taken from the Moshi instance passed to the constructor. Reading fills local
 * nullable variables and builds the model only after the object closes.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ManagerProfileDataModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ManagerProfileDataModel>() {
  /**
   * The order here sets the when branches in fromJson: 0 is id, 1 is username and 2 is pushToken.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "pushToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pushToken")

  override fun fromJson(reader: JsonReader): ManagerProfileDataModel {
    var id: String? = null
    var username: String? = null
    var pushToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id or username fails at once, while a missing key is only
        // caught later by missingProperty.
        0 ->
          id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 ->
          username = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("username", "username", reader)
        // A repeated key overwrites its earlier value; only pushToken may be null or absent.
        2 ->
          pushToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ManagerProfileDataModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        pushToken = pushToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: ManagerProfileDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("pushToken")
    nullableStringAdapter.toJson(writer, value_.pushToken)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ManagerProfileDataModel)"
}
