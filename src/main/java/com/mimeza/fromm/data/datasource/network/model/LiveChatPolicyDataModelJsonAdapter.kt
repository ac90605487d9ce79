/*
 * Maps LiveChatPolicyDataModel to and from a JSON object with three required keys. fromJson reads
 * maxSendCount and duration through one shared Int adapter and forbiddenWords through a
 * list-of-String adapter. It builds the model only when all three keys were seen, and toJson
 * writes them back in that same order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LiveChatPolicyDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveChatPolicyDataModel>() {
    /**
     * Indices 0, 1 and 2 from this list drive the branches in fromJson, so the two must stay in
     * step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maxSendCount", "duration",
            "forbiddenWords")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "maxSendCount")

    /**
     * The parameterized List<String> type is needed so that Moshi picks an adapter that reads a
     * JSON array of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
    emptySet(), "forbiddenWords")

    override fun fromJson(reader: JsonReader): LiveChatPolicyDataModel {

        reader.beginObject()
        // Nullable Int locals let null stand for 'not seen yet', since any real integer, zero
        // included, is a valid value.
        var maxSendCount: Int? = null
        var duration: Int? = null
        var forbiddenWords: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    maxSendCount = this.intAdapter.fromJson(reader)
                    // A present key holding JSON null fails immediately rather than falling
                    // through to the missing-property check.
                    if (maxSendCount == null) {
                        throw Util.unexpectedNull("maxSendCount", "maxSendCount", reader)
                    }
                }
                1 -> {
                    duration = this.intAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                }
                2 -> {
                    forbiddenWords = this.listOfStringAdapter.fromJson(reader)
                    // An empty array is accepted; only null is rejected.
                    if (forbiddenWords == null) {
                        throw Util.unexpectedNull("forbiddenWords", "forbiddenWords", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checked in declaration order: {"duration": 5} lacks two keys but is reported as missing
        // maxSendCount.
        if (maxSendCount == null) {
            throw Util.missingProperty("maxSendCount", "maxSendCount", reader)
        } else if (duration == null) {
            throw Util.missingProperty("duration", "duration", reader)
        } else if (forbiddenWords == null) {
            throw Util.missingProperty("forbiddenWords", "forbiddenWords", reader)
        } else {
            return LiveChatPolicyDataModel(maxSendCount = maxSendCount, duration = duration,
                    forbiddenWords = forbiddenWords, )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LiveChatPolicyDataModel?) {
        // A null model throws instead of writing JSON null; use nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("maxSendCount")
            this.intAdapter.toJson(writer, value_.maxSendCount)
            writer.name("duration")
            this.intAdapter.toJson(writer, value_.duration)
            writer.name("forbiddenWords")
            this.listOfStringAdapter.toJson(writer, value_.forbiddenWords)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 45 = 21 for the prefix + 23 for the type name + 1 for ')'.
        val sb: StringBuilder = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(").append("LiveChatPolicyDataModel").append(')')
        return sb.toString()
    }
}
