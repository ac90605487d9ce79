/*
 * Reads and writes LocalAuthDataModel.User as a JSON object holding two string tokens and two long
 * numbers. fromJson accepts the keys in any order, skips unknown ones and builds the User only
 * after the closing brace, so every field must be present and non-null. toJson writes the four
 * keys in a fixed order.
 */
package com.mimeza.fromm.data.datasource.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
internal class LocalAuthDataModel_UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalAuthDataModel.User>() {

    /**
     * The index order must match the when in fromJson: 0 and 1 read strings, while 2 and 3 read
     * longs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accessToken",
        "refreshToken",
        "expiresIn",
        "setUpTime",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "accessToken")

    /**
     * This adapter is built for the primitive long type, since expiresIn and setUpTime are
     * non-null Long values.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "expiresIn")

    override fun fromJson(reader: JsonReader): LocalAuthDataModel.User {
        reader.beginObject()
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Long? = null
        var setUpTime: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                // The value goes through the long adapter, so a fractional number such as 1.5, or
                // one too large for a long, fails with an exception.
                2 -> expiresIn = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiresIn", "expiresIn", reader)
                3 -> setUpTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("setUpTime", "setUpTime", reader)
                -1 -> {
                    // Unrecognized keys are dropped along with their values; for example,
                    // {"scope":"x"} leaves the four fields untouched.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The locals start as null, so a key absent from the input, like setUpTime in
        // {"accessToken":"a","refreshToken":"r","expiresIn":3600}, throws a missing-property error
        // here.
        return LocalAuthDataModel.User(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader),
            setUpTime = setUpTime ?: throw Util.missingProperty("setUpTime", "setUpTime", reader),
        )
    }

    /**
     * Null is refused instead of written, so nullable output needs the adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LocalAuthDataModel.User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("expiresIn")
        longAdapter.toJson(writer, value_.expiresIn)
        writer.name("setUpTime")
        longAdapter.toJson(writer, value_.setUpTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocalAuthDataModel.User)"
}
