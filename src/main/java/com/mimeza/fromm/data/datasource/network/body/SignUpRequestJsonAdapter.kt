/*
 * Converts SignUpRequest to and from a JSON object with eight keys through Moshi's streaming API.
 * fromJson walks the object once, routes each recognised key by its index in the options table to
 * the String or Boolean adapter, and stores the result in a nullable local. After the object
 * closes, each local is checked in constructor-argument order, and the first one still null fails
 * the whole read. toJson writes the eight keys in the same fixed order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON converter for [SignUpRequest].
 */
public class SignUpRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpRequest>() {
    /**
     * These eight names map by position to branches 0 to 7 in fromJson; reordering them without
     * renumbering the branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "password",
        "deviceId", "verifiedKey", "isMarketingAgree", "from", "languageCode", "userInfoVersion")

    /**
     * This shared String adapter decodes and encodes all seven string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "username")

    /**
     * The primitive boolean adapter is used only for isMarketingAgree.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isMarketingAgree")

    public override fun toString(): String = "GeneratedJsonAdapter(SignUpRequest)"

    public override fun fromJson(reader: JsonReader): SignUpRequest {
        var username: String? = null
        var password: String? = null
        var deviceId: String? = null
        var verifiedKey: String? = null
        var isMarketingAgree: Boolean? = null
        var from: String? = null
        var languageCode: String? = null
        var userInfoVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 marks a name absent from options; each other index picks a field.
            when (reader.selectName(options)) {
                0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                        "username", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                        "password", reader)
                2 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "deviceId", reader)
                3 -> verifiedKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verifiedKey",
                        "verifiedKey", reader)
                // A JSON null for isMarketingAgree ends the read here instead of becoming false.
                4 -> isMarketingAgree =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMarketingAgree",
                        "isMarketingAgree", reader)
                5 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
                        reader)
                6 -> languageCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageCode",
                        "languageCode", reader)
                7 -> userInfoVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInfoVersion",
                        "userInfoVersion", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped whole, value included, so newer server fields do
                    // not break parsing.
                    reader.skipValue()
                }
            }
        }
        // Validation of required keys starts only after this closing brace is consumed.
        reader.endObject()
        // For input {"username":"a","password":"b"}, deviceId is still null, so the
        // missingProperty error for deviceId is thrown before any later field is checked.
        var result = SignUpRequest(username = (username ?: throw
                Util.missingProperty("username", "username", reader)), password = (password ?: throw
                Util.missingProperty("password", "password", reader)), deviceId = (deviceId ?: throw
                Util.missingProperty("deviceId", "deviceId", reader)), verifiedKey =
                (verifiedKey ?: throw Util.missingProperty("verifiedKey", "verifiedKey", reader)),
                isMarketingAgree = (isMarketingAgree ?: throw
                Util.missingProperty("isMarketingAgree", "isMarketingAgree", reader)), from = (from
                ?: throw Util.missingProperty("from", "from", reader)), languageCode = (languageCode
                ?: throw Util.missingProperty("languageCode", "languageCode", reader)),
                userInfoVersion = (userInfoVersion ?: throw Util.missingProperty("userInfoVersion",
                "userInfoVersion", reader)))
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: SignUpRequest?) {
        // Null input throws at once; nullSafe() is the way to allow JSON null output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is fixed, e.g.
        // {"username":"a",...,"isMarketingAgree":false,...,"userInfoVersion":"v"}, whatever order
        // the input had.
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("verifiedKey")
        stringAdapter.toJson(writer, value_.verifiedKey)
        writer.name("isMarketingAgree")
        booleanAdapter.toJson(writer, value_.isMarketingAgree)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("languageCode")
        stringAdapter.toJson(writer, value_.languageCode)
        writer.name("userInfoVersion")
        stringAdapter.toJson(writer, value_.userInfoVersion)
        writer.endObject()
    }
}
