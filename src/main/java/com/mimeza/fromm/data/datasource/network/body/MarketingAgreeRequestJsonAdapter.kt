/*
 * Reads and writes MarketingAgreeRequest as a JSON object with four keys, sending the Boolean flag
 * through one Moshi adapter and all three phone strings through a single shared nullable String
 * adapter. On read the flag is required, while the phone fields may be absent or null, and unknown
 * keys are skipped. A null request cannot be written.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class MarketingAgreeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingAgreeRequest>() {
    /**
     * Option indexes 0 to 3 follow this key order and must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isMarketingAgree", "phoneCountryCode", "phoneCountryCodeNumber", "phoneNumber")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "isMarketingAgree"
    )

    /**
     * The "phoneCountryCode" argument only names the field for error messages, and the same
     * instance also serves phoneCountryCodeNumber and phoneNumber.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "phoneCountryCode"
    )

    override fun toJson(writer: JsonWriter, value_: MarketingAgreeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isMarketingAgree")
        booleanAdapter.toJson(writer, value_.isMarketingAgree)
        writer.name("phoneCountryCode")
        nullableStringAdapter.toJson(writer, value_.phoneCountryCode)
        writer.name("phoneCountryCodeNumber")
        nullableStringAdapter.toJson(writer, value_.phoneCountryCodeNumber)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MarketingAgreeRequest {
        var isMarketingAgree: Boolean? = null
        var phoneCountryCode: String? = null
        var phoneCountryCodeNumber: String? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for the flag is rejected here, unlike the phone fields below.
                0 -> isMarketingAgree = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("isMarketingAgree",
                    "isMarketingAgree", reader)
                1 -> phoneCountryCode = nullableStringAdapter.fromJson(reader)
                2 -> phoneCountryCodeNumber = nullableStringAdapter.fromJson(reader)
                3 -> phoneNumber = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing flag throws, but a missing phone key leaves that field null, so
        // {"isMarketingAgree":true} yields a request with three null phone fields.
        return MarketingAgreeRequest(
            isMarketingAgree = isMarketingAgree ?: throw JsonErrors.missingProperty("isMarketingAgree", "isMarketingAgree", reader),
            phoneCountryCode = phoneCountryCode,
            phoneCountryCodeNumber = phoneCountryCodeNumber,
            phoneNumber = phoneNumber
        )
    }

    /**
     * 43 is 21 for "GeneratedJsonAdapter(", 21 for "MarketingAgreeRequest" and 1 for ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MarketingAgreeRequest").append(')')
    }
}
