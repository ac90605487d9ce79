/*
 * Converts CheckAutoRenewalBody to and from a JSON object with two boolean keys. Both keys share
 * one Boolean adapter. fromJson fills two nullable locals in whatever key order arrives and skips
 * unknown keys, and it builds the body after endObject only when both flags were seen. toJson
 * always writes both flags in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [GeneratedJsonAdapter] for [CheckAutoRenewalBody].
 */
class CheckAutoRenewalBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CheckAutoRenewalBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("frommPayAvailable", "autoRenewalAvailable")
    /**
     * Looked up with the primitive Boolean::class.java; one instance serves both fields because
     * they have the same type, and the label names only the first field.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "frommPayAvailable")

    override fun fromJson(reader: JsonReader): CheckAutoRenewalBody {
        reader.beginObject()
        var frommPayAvailable: Boolean? = null
        var autoRenewalAvailable: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here is rejected rather than read as false, so
                // {"frommPayAvailable":null} fails even when the other flag is valid.
                0 -> frommPayAvailable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "frommPayAvailable",
                        "frommPayAvailable",
                        reader
                    )

                1 -> autoRenewalAvailable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "autoRenewalAvailable",
                        "autoRenewalAvailable",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"autoRenewalAvailable":true} leaves frommPayAvailable null after the loop,
        // so construction stops with a missing-property error naming frommPayAvailable; no default
        // of false is applied.
        return CheckAutoRenewalBody(
            frommPayAvailable = frommPayAvailable
                ?: throw Util.missingProperty(
                    "frommPayAvailable",
                    "frommPayAvailable",
                    reader
                ),
            autoRenewalAvailable = autoRenewalAvailable
                ?: throw Util.missingProperty(
                    "autoRenewalAvailable",
                    "autoRenewalAvailable",
                    reader
                )
        )
    }

    /**
     * Both flags are non-null Booleans, so the output always holds both keys, in the order
     * frommPayAvailable then autoRenewalAvailable.
     */
    override fun toJson(writer: JsonWriter, value: CheckAutoRenewalBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("frommPayAvailable")
        booleanAdapter.toJson(writer, value.frommPayAvailable)
        writer.name("autoRenewalAvailable")
        booleanAdapter.toJson(writer, value.autoRenewalAvailable)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckAutoRenewalBody)"
}
