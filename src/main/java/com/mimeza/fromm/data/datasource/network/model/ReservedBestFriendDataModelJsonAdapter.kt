/*
 * Reads and writes ReservedBestFriendDataModel as a two-member JSON object through Moshi. star
 * goes to the StarDataModel adapter and dDay to the primitive Long adapter. Members may arrive in
 * any order and unknown names are skipped. Both members are required and non-null, otherwise
 * fromJson throws. toJson writes star, then dDay.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReservedBestFriendDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReservedBestFriendDataModel>() {
    /**
     * Index 0 is star and index 1 is dDay, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("star", "dDay")

    private val starDataModelAdapter: JsonAdapter<StarDataModel> =
        moshi.adapter(StarDataModel::class.java, emptySet(), "star")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "dDay")

    override fun fromJson(reader: JsonReader): ReservedBestFriendDataModel {
        reader.beginObject()
        var star: StarDataModel? = null
        var dDay: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> star =
                    starDataModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("star", "star", reader)

                // A JSON null for dDay throws unexpectedNull at once, while a key that never
                // appears is caught only after the loop, by missingProperty.
                1 -> dDay =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dDay", "dDay", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discarding the value as well as the name keeps the reader aligned on the
                    // next member.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"dDay":3} ends the loop with star still null and throws missingProperty
        // for star.
        return ReservedBestFriendDataModel(
            star = star ?: throw Util.missingProperty("star", "star", reader),
            dDay = dDay ?: throw Util.missingProperty("dDay", "dDay", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReservedBestFriendDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("star")
        starDataModelAdapter.toJson(writer, value_.star)
        writer.name("dDay")
        longAdapter.toJson(writer, value_.dDay)
        writer.endObject()
    }

    /**
     * Capacity 49 is the 21-character prefix plus the 27-character type name plus the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(")
            append("ReservedBestFriendDataModel")
            append(')')
        }
}
