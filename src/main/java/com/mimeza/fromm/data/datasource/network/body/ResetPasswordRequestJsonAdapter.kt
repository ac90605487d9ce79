/*
 * Serializes ResetPasswordRequest to a JSON object with three string fields and parses it back
 * with Moshi. One string adapter, taken from Moshi once at construction, handles every field in
 * both directions. fromJson collects values in whatever order the keys arrive and skips unknown
 * keys. Only after that does it check that all three fields were present.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetPasswordRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResetPasswordRequest>() {
  /**
   * selectName returns the position of a key in this list, and the branches 0, 1 and 2 in fromJson
   * depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password",
      "verifiedKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun fromJson(reader: JsonReader): ResetPasswordRequest {
    reader.beginObject()
    var email: String? = null
    var password: String? = null
    var verifiedKey: String? = null
    // For {"email":"a","password":null} the loop throws unexpectedNull for password at once. If
    // password is left out instead, the missingProperty check after the loop throws.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        2 -> verifiedKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verifiedKey",
            "verifiedKey", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResetPasswordRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        verifiedKey = verifiedKey ?: throw Util.missingProperty("verifiedKey", "verifiedKey", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResetPasswordRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is always email, password, verifiedKey.
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("verifiedKey")
    stringAdapter.toJson(writer, value_.verifiedKey)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(ResetPasswordRequest)") }
}
