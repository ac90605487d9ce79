/*
 * Converts NormalFriendDataModel to and from JSON objects, passing star, the two dates, dDay and
 * chatRoomId to adapters looked up from the Moshi instance at construction. fromJson gathers
 * values by option index and builds the model after the object closes. star, startAt, dDay and
 * chatRoomId are required, while endAt may be null or absent, and unknown names are skipped.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.internal.Util as JsonErrors

class NormalFriendDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NormalFriendDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("star", "startAt", "endAt",
        "dDay", "chatRoomId")

    /**
     * Reading and writing the nested star object is left entirely to whatever adapter Moshi
     * supplies for StarDataModel.
     */
    private val starDataModelAdapter: JsonAdapter<StarDataModel> = moshi.adapter(StarDataModel::class.java,
        emptySet(), "star")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "startAt")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "endAt")

    /**
     * Long::class.java is the primitive long type, unlike the boxed javaObjectType used for
     * nullable Longs, so dDay is handled as a non-null number.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "dDay")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chatRoomId")

    /**
     * A null model throws instead of writing null, so wrap the adapter with nullSafe() wherever
     * null must be written. endAt is still passed to its adapter when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: NormalFriendDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("star")
        starDataModelAdapter.toJson(writer, value_.star)
        writer.name("startAt")
        dateAdapter.toJson(writer, value_.startAt)
        writer.name("endAt")
        nullableDateAdapter.toJson(writer, value_.endAt)
        writer.name("dDay")
        longAdapter.toJson(writer, value_.dDay)
        writer.name("chatRoomId")
        stringAdapter.toJson(writer, value_.chatRoomId)
        writer.endObject()
    }

    /**
     * Missing required properties are checked in the order star, startAt, dDay, chatRoomId, so an
     * object lacking both startAt and chatRoomId reports startAt. endAt needs no such check
     * because null is a valid value for it.
     */
    override fun fromJson(reader: JsonReader): NormalFriendDataModel {
        var value0: StarDataModel? = null
        var value1: Date? = null
        var value2: Date? = null
        var value3: Long? = null
        var value4: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> value0 = starDataModelAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("star", "star", reader)
                1 -> value1 = dateAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("startAt", "startAt", reader)
                2 -> value2 = nullableDateAdapter.fromJson(reader)
                3 -> value3 = longAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("dDay", "dDay", reader)
                4 -> value4 = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("chatRoomId", "chatRoomId", reader)
            }
        }
        reader.endObject()
        val value0_ = value0 ?: throw JsonErrors.missingProperty("star", "star", reader)
        val value1_ = value1 ?: throw JsonErrors.missingProperty("startAt", "startAt", reader)
        val value3_ = value3 ?: throw JsonErrors.missingProperty("dDay", "dDay", reader)
        val value4_ = value4 ?: throw JsonErrors.missingProperty("chatRoomId", "chatRoomId", reader)
        return NormalFriendDataModel(star = value0_, startAt = value1_, endAt = value2,
                dDay = value3_, chatRoomId = value4_)
    }

    override fun toString(): String = "GeneratedJsonAdapter(NormalFriendDataModel)"
}
