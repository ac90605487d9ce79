/*
 * Converts between a JSON object and BestFriendDataModel for Moshi, reading and writing seven
 * keys: a nested star object, two dates, two longs, a boolean and a string. The constructor
 * resolves one delegate adapter per value type from the Moshi instance. fromJson matches each
 * incoming key against the options table and hands the value to the matching delegate. toJson
 * writes the same keys in a fixed order. Every field is required and non-null, so a JSON null or
 * an absent key throws instead of giving a partial object.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class BestFriendDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<BestFriendDataModel>() {
    /**
     * fromJson branches on the position of each name in this table, so reordering or adding names
     * here must be matched in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "star",
        "startAt",
        "endAt",
        "dDay",
        "ticketMonth",
        "isAutoRenewal",
        "chatRoomId"
    )
    private val starDataModelAdapter: JsonAdapter<StarDataModel> =
        moshi.adapter<StarDataModel>(StarDataModel::class.java, emptySet(), "star")
    /**
     * startAt and endAt share this adapter. The lookup runs in the constructor, so the Moshi
     * instance must be able to supply a Date adapter or construction fails.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter<Date>(Date::class.java, emptySet(), "startAt")
    /**
     * dDay and ticketMonth share this primitive long adapter.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(java.lang.Long.TYPE, emptySet(), "dDay")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(java.lang.Boolean.TYPE, emptySet(), "isAutoRenewal")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "chatRoomId")

    /**
     * Each value goes into a nullable local, and the model is built only after the whole object is
     * read. A repeated key overwrites the earlier value. For example, with {"dDay":3,"x":true},
     * dDay selects index 3 and is stored and x selects -1 and is skipped. Construction then throws
     * missingProperty for star, because the arguments are checked in parameter order.
     */
    override fun fromJson(reader: JsonReader): BestFriendDataModel? {
        var star: StarDataModel? = null
        var startAt: Date? = null
        var endAt: Date? = null
        var dDay: Long? = null
        var ticketMonth: Long? = null
        var isAutoRenewal: Boolean? = null
        var chatRoomId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    star = starDataModelAdapter.fromJson(reader)
                    // A JSON null under a present key fails at once with unexpectedNull, which
                    // names the field and the reader path. An absent key is caught only after
                    // endObject.
                    if (star == null) throw Util.unexpectedNull("star", "star", reader)
                }

                1 -> {
                    startAt = dateAdapter.fromJson(reader)
                    if (startAt == null) throw Util.unexpectedNull("startAt", "startAt", reader)
                }

                2 -> {
                    endAt = dateAdapter.fromJson(reader)
                    if (endAt == null) throw Util.unexpectedNull("endAt", "endAt", reader)
                }

                3 -> {
                    dDay = longAdapter.fromJson(reader)
                    if (dDay == null) throw Util.unexpectedNull("dDay", "dDay", reader)
                }

                4 -> {
                    ticketMonth = longAdapter.fromJson(reader)
                    if (ticketMonth == null) throw Util.unexpectedNull(
                        "ticketMonth",
                        "ticketMonth",
                        reader
                    )
                }

                5 -> {
                    isAutoRenewal = booleanAdapter.fromJson(reader)
                    if (isAutoRenewal == null) throw Util.unexpectedNull(
                        "isAutoRenewal",
                        "isAutoRenewal",
                        reader
                    )
                }

                6 -> {
                    chatRoomId = stringAdapter.fromJson(reader)
                    if (chatRoomId == null) throw Util.unexpectedNull(
                        "chatRoomId",
                        "chatRoomId",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must consume it
                    // before skipValue discards the value.
                    reader.skipValue()
                }
            }
        }
        // The required-field checks wait until the object is closed, so keys may arrive in any
        // order.
        reader.endObject()
        return BestFriendDataModel(
            star ?: throw Util.missingProperty("star", "star", reader),
            startAt ?: throw Util.missingProperty("startAt", "startAt", reader),
            endAt ?: throw Util.missingProperty("endAt", "endAt", reader),
            dDay ?: throw Util.missingProperty("dDay", "dDay", reader),
            ticketMonth ?: throw Util.missingProperty("ticketMonth", "ticketMonth", reader),
            isAutoRenewal ?: throw Util.missingProperty(
                "isAutoRenewal",
                "isAutoRenewal",
                reader
            ),
            chatRoomId ?: throw Util.missingProperty("chatRoomId", "chatRoomId", reader),
        )
    }

    /**
     * Writes all seven pairs in options order, whatever order they had on input. A null model
     * throws, so callers that need null output must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BestFriendDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("star")
        starDataModelAdapter.toJson(writer, value_.star)
        writer.name("startAt")
        dateAdapter.toJson(writer, value_.startAt)
        writer.name("endAt")
        dateAdapter.toJson(writer, value_.endAt)
        writer.name("dDay")
        longAdapter.toJson(writer, value_.dDay)
        writer.name("ticketMonth")
        longAdapter.toJson(writer, value_.ticketMonth)
        writer.name("isAutoRenewal")
        booleanAdapter.toJson(writer, value_.isAutoRenewal)
        writer.name("chatRoomId")
        stringAdapter.toJson(writer, value_.chatRoomId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BestFriendDataModel)"
}
