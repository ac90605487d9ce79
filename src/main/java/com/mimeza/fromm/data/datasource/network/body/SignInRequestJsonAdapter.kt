/*
 * Converts SignInRequest to and from a JSON object with five keys, using Moshi's streaming reader
 * and writer. Reading matches each key against a fixed options table, decodes its value with a
 * shared String or Boolean adapter, and keeps it in a nullable local. The data class is built only
 * after the closing brace, so a missing key is reported once the whole object has been consumed.
 * Writing emits the same five keys in declaration order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON converter for [SignInRequest].
 */
public class SignInRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignInRequest>() {
    /**
     * Key order here sets the indexes that selectName returns, so the numbered branches in
     * fromJson must change if a key is added or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "password",
        "deviceId", "from", "allowUpdateDeviceId")

    /**
     * A single String adapter is shared by all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "username")

    /**
     * javaPrimitiveType asks Moshi for the adapter of the primitive boolean, not the boxed one.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "allowUpdateDeviceId")

    public override fun toString(): String = "GeneratedJsonAdapter(SignInRequest)"

    public override fun fromJson(reader: JsonReader): SignInRequest {
        var username: String? = null
        var password: String? = null
        var deviceId: String? = null
        var from: String? = null
        var allowUpdateDeviceId: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected with unexpectedNull, unlike an absent key; a
                // repeated key overwrites the earlier value.
                0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                        "username", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                        "password", reader)
                2 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "deviceId", reader)
                3 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
                        reader)
                4 -> allowUpdateDeviceId =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowUpdateDeviceId",
                        "allowUpdateDeviceId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value, e.g. for {"extra": [1, 2]}, keeps the reader
                    // positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        // Required keys are checked only after the closing brace is consumed.
        reader.endObject()
        // Any local still null never appeared in the object, so missingProperty names it; all five
        // are required because none has a default.
        var result = SignInRequest(username = (username ?: throw
                Util.missingProperty("username", "username", reader)), password = (password ?: throw
                Util.missingProperty("password", "password", reader)), deviceId = (deviceId ?: throw
                Util.missingProperty("deviceId", "deviceId", reader)), from = (from ?: throw
                Util.missingProperty("from", "from", reader)), allowUpdateDeviceId =
                (allowUpdateDeviceId ?: throw Util.missingProperty("allowUpdateDeviceId",
                "allowUpdateDeviceId", reader)))
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: SignInRequest?) {
        // Null is refused rather than written as JSON null; a caller that needs null output must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output follows declaration order, e.g.
        // {"username":"a","password":"b","deviceId":"c","from":"d","allowUpdateDeviceId":true}.
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("allowUpdateDeviceId")
        booleanAdapter.toJson(writer, value_.allowUpdateDeviceId)
        writer.endObject()
    }
}
