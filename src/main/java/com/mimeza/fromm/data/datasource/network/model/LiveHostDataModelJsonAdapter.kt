/*
 * Maps LiveHostDataModel to and from a JSON object whose keys userId, nickname and profileUrl are
 * all required. One String adapter serves both text fields, and a second adapter reads nickname as
 * a JSON object of string values. fromJson stores each value in a local, then throws for the first
 * required key that never arrived. toJson writes the keys back in the same order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LiveHostDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveHostDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "nickname",
            "profileUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "userId")

    /**
     * The type is built from MutableMap with String keys and values so that Moshi supplies a map
     * adapter; the result is held as the read-only Map the model uses.
     */
    private val mapOfStringNullableStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter<Map<String, String>>(Types.newParameterizedType(MutableMap::class.java,
            String::class.java, String::class.java), emptySet(), "nickname")

    override fun fromJson(reader: JsonReader): LiveHostDataModel {

        reader.beginObject()
        var userId: String? = null
        var nickname: Map<String, String>? = null
        var profileUrl: String? = null
        while (reader.hasNext()) {
            // Unknown keys return -1 without being consumed, so skipName and skipValue drop both
            // the key and its value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = this.stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }
                1 -> {
                    // An empty object {} gives an empty map and is accepted; only JSON null is
                    // rejected.
                    nickname = this.mapOfStringNullableStringAdapter.fromJson(reader)
                    if (nickname == null) {
                        throw Util.unexpectedNull("nickname", "nickname", reader)
                    }
                }
                2 -> {
                    profileUrl = this.stringAdapter.fromJson(reader)
                    if (profileUrl == null) {
                        throw Util.unexpectedNull("profileUrl", "profileUrl", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checks run in field order, so an object missing both nickname and profileUrl reports
        // nickname.
        if (userId == null) {
            throw Util.missingProperty("userId", "userId", reader)
        } else if (nickname == null) {
            throw Util.missingProperty("nickname", "nickname", reader)
        } else if (profileUrl == null) {
            throw Util.missingProperty("profileUrl", "profileUrl", reader)
        } else {
            return LiveHostDataModel(userId = userId, nickname = nickname, profileUrl = profileUrl, )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LiveHostDataModel?) {
        // A null model throws; wrap with nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("userId")
            this.stringAdapter.toJson(writer, value_.userId)
            writer.name("nickname")
            this.mapOfStringNullableStringAdapter.toJson(writer, value_.nickname)
            writer.name("profileUrl")
            this.stringAdapter.toJson(writer, value_.profileUrl)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 39 = 21 for the prefix + 17 for the type name + 1 for ')'.
        val sb: StringBuilder = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("LiveHostDataModel").append(')')
        return sb.toString()
    }
}
