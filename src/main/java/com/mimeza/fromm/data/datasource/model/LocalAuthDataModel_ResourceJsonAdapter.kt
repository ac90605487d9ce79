/*
 * Reads and writes LocalAuthDataModel.Resource as a flat JSON object of four string fields, all
 * through one String adapter. fromJson accepts the keys in any order, skips unknown ones and
 * builds the Resource only after the closing brace, throwing if any field is null or absent.
 * toJson always writes the four keys in declaration order.
 */
package com.mimeza.fromm.data.datasource.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
internal class LocalAuthDataModel_ResourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalAuthDataModel.Resource>() {

    /**
     * Positions 0 to 3 here are the case numbers in the when of fromJson, so reordering this list
     * means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "signature",
        "policy",
        "publicKey",
        "domain",
    )

    /**
     * One adapter serves all four fields because each is a plain String with no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "signature")

    override fun fromJson(reader: JsonReader): LocalAuthDataModel.Resource {
        reader.beginObject()
        var signature: String? = null
        var policy: String? = null
        var publicKey: String? = null
        var domain: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null, as in {"signature":null}, fails here at once rather than
                // at the final presence check.
                0 -> signature = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signature", "signature", reader)
                1 -> policy = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("policy", "policy", reader)
                2 -> publicKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publicKey", "publicKey", reader)
                3 -> domain = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("domain", "domain", reader)
                -1 -> {
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // an extra entry such as {"x":1} is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local at null, which becomes a missing-property error here;
        // a repeated key keeps its last value.
        return LocalAuthDataModel.Resource(
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
            policy = policy ?: throw Util.missingProperty("policy", "policy", reader),
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "publicKey", reader),
            domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
        )
    }

    /**
     * Null is refused instead of written, so nullable output needs the adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LocalAuthDataModel.Resource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.name("policy")
        stringAdapter.toJson(writer, value_.policy)
        writer.name("publicKey")
        stringAdapter.toJson(writer, value_.publicKey)
        writer.name("domain")
        stringAdapter.toJson(writer, value_.domain)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocalAuthDataModel.Resource)"
}
