/*
 * Reads and writes FirestoreTokenModel as a JSON object with Moshi, the same way the chat room
 * adapter does. Keys are matched by index, values are gathered in local variables, and the model
 * is built after the object closes. accessToken must be present and non-null, while
 * secondAccessToken may be absent or null.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class FirestoreTokenModelJsonAdapter(moshi: Moshi) : JsonAdapter<FirestoreTokenModel>() {
    /**
     * Index 0 maps to accessToken and index 1 to secondAccessToken in the when branches of
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "secondAccessToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accessToken")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "secondAccessToken")

    override fun fromJson(reader: JsonReader): FirestoreTokenModel {
        reader.beginObject()

        var accessToken: String? = null
        var secondAccessToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skips any other key together with its value, including a nested object or
                    // array.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws immediately, whereas an absent accessToken is caught
                // only after endObject.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("accessToken", "accessToken", reader)
                1 -> secondAccessToken = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Example: {"accessToken":"x"} yields secondAccessToken as null, while {} throws
        // missingProperty for accessToken.
        return FirestoreTokenModel(
                accessToken = accessToken ?: throw JsonErrors.missingProperty("accessToken", "accessToken", reader),
                secondAccessToken = secondAccessToken,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FirestoreTokenModel?) {
        // A null model throws; use nullSafe() to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("secondAccessToken")
        nullableStringAdapter.toJson(writer, value_.secondAccessToken)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(FirestoreTokenModel)"
}
