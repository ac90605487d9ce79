/*
 * Converts SendVerificationCodeRequest to and from a JSON object whose only field is email.
 * Reading ignores other keys and requires email to be present and non-null. Writing always emits
 * exactly that one key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "NullableProblems")
public class SendVerificationCodeRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SendVerificationCodeRequest>() {
  /**
   * Index 0 is email, and selectName returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun toString(): String = "GeneratedJsonAdapter(SendVerificationCodeRequest)"

  override fun fromJson(reader: JsonReader): SendVerificationCodeRequest {
    var email: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for email throws here, before the missing-property check below.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If email appeared more than once, the last value wins.
    return SendVerificationCodeRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SendVerificationCodeRequest?) {
    // Throws on a null value rather than writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
