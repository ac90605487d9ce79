/*
 * Reads and writes FirestoreTokenModel as a two-key JSON object through Moshi. fromJson gathers
 * keys in any order, skips unknown ones, and only afterwards insists that accessToken was present.
 * toJson emits both keys in declaration order.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FirestoreTokenModelJsonAdapter(moshi: Moshi) : JsonAdapter<FirestoreTokenModel>() {
  /**
   * selectName returns 0 for accessToken and 1 for secondAccessToken, matching the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken",
      "secondAccessToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accessToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "secondAccessToken")

  override fun toString(): String = "GeneratedJsonAdapter(FirestoreTokenModel)"

  override fun fromJson(reader: JsonReader): FirestoreTokenModel {
    var accessToken: String? = null
    var secondAccessToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"accessToken": null} fails here with unexpectedNull, while a missing accessToken fails
        // later with missingProperty.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
        1 -> secondAccessToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built only after endObject, so {} or an object holding just secondAccessToken throws
    // missingProperty for accessToken.
    return FirestoreTokenModel(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        secondAccessToken = secondAccessToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: FirestoreTokenModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("secondAccessToken")
    // A null secondAccessToken is written as null or dropped, depending on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.secondAccessToken)
    writer.endObject()
  }
}
