/*
 * Maps ResourceTokenDataModel to and from a JSON object whose four members are all strings, so one
 * String adapter handles every field. fromJson accepts the names in any order and discards unknown
 * ones. It throws if any of the four is null or missing. toJson writes the four in options order.
 * The string contents are never inspected; values pass through unchanged.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResourceTokenDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResourceTokenDataModel>() {
    /**
     * Indices 0 to 3 are signature, policy, publicKey and domain, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("signature", "policy", "publicKey", "domain")

    /**
     * Shared by all four fields; "signature" only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "signature")

    /**
     * For example, {"policy":"p","signature":"s","publicKey":"k","domain":"d","x":1} sets policy
     * through index 1 and signature through index 0. x maps to -1 and is skipped, and the model is
     * built with all four values.
     */
    override fun fromJson(reader: JsonReader): ResourceTokenDataModel {
        reader.beginObject()
        var signature: String? = null
        var policy: String? = null
        var publicKey: String? = null
        var domain: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> signature =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("signature", "signature", reader)

                1 -> policy =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("policy", "policy", reader)

                2 -> publicKey =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("publicKey", "publicKey", reader)

                3 -> domain =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("domain", "domain", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown member's value is dropped whatever its type, so extra server
                    // fields never break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several fields are missing the error names the
        // first of signature, policy, publicKey, domain.
        return ResourceTokenDataModel(
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
            policy = policy ?: throw Util.missingProperty("policy", "policy", reader),
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "publicKey", reader),
            domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResourceTokenDataModel?) {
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

    /**
     * Capacity 44 is the 21-character prefix plus the 22-character type name plus the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(")
            append("ResourceTokenDataModel")
            append(')')
        }
}
