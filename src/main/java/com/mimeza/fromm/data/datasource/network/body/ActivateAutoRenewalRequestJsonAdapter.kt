/*
 * Converts ActivateAutoRenewalRequest to and from a JSON object with a single starId key, using a
 * String adapter from the supplied Moshi instance. Unknown keys are skipped when reading, and
 * writing always emits exactly that one key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivateAutoRenewalRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ActivateAutoRenewalRequest>()
    {
    private val options: JsonReader.Options = JsonReader.Options.of("starId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "starId")

    override fun fromJson(reader: JsonReader): ActivateAutoRenewalRequest? {
        var starId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null starId fails immediately instead of leaving the field
                    // unset.
                    starId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starId",
                            "starId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If starId never appeared, for example with {}, this throws instead of building a
        // request.
        return ActivateAutoRenewalRequest(
                starId = starId ?: throw Util.missingProperty("starId", "starId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivateAutoRenewalRequest?) {
        // Null input is rejected here. Callers that need null handling must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("starId")
        stringAdapter.toJson(writer, value_.starId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "ActivateAutoRenewalRequest" + ")"
}
