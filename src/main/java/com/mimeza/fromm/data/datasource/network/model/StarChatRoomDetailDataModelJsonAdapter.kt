/*
 * Turns JSON objects into StarChatRoomDetailDataModel values and back, using Moshi. The options
 * list maps each known key to a branch index. Each field is decoded by a child adapter that Moshi
 * looks up when this adapter is built. fromJson collects the values in any key order, skips
 * unknown keys, and at the end requires id, lastJoinedAt and host. toJson writes all four keys in
 * a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class StarChatRoomDetailDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StarChatRoomDetailDataModel>() {

    /**
     * The position of each name is the index used in the when branches below, so reordering one
     * needs the other changed too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "chatRoomTitle",
        "lastJoinedAt",
        "host"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "chatRoomTitle"
    )

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi instance passed in must
     * supply one, or this lookup throws during construction.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "lastJoinedAt"
    )

    private val hostDataModelAdapter: JsonAdapter<HostDataModel> = moshi.adapter(
        HostDataModel::class.java,
        emptySet(),
        "host"
    )

    override fun fromJson(reader: JsonReader): StarChatRoomDetailDataModel {
        with(reader) {
            beginObject()
            var id: String? = null
            var chatRoomTitle: String? = null
            var lastJoinedAt: Date? = null
            var host: HostDataModel? = null

            // Keys may come in any order, and if a key repeats, its later value replaces the
            // earlier one.
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> id = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "id", "id", this
                    )
                    1 -> chatRoomTitle = nullableStringAdapter.fromJson(this)
                    // A JSON null for lastJoinedAt is rejected here, while an absent key is caught
                    // after the loop.
                    2 -> lastJoinedAt = dateAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "lastJoinedAt", "lastJoinedAt", this
                    )
                    3 -> host = hostDataModelAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "host", "host", this
                    )
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // The value of an unrecognised key is skipped whole, including nested
                        // objects or arrays.
                        skipValue()
                    }
                }
            }
            endObject()

            // Only chatRoomTitle may be left null; each other missing field throws missingProperty
            // with its name.
            return StarChatRoomDetailDataModel(
                id = id ?: throw Util.missingProperty("id", "id", this),
                chatRoomTitle = chatRoomTitle,
                lastJoinedAt = lastJoinedAt ?: throw Util.missingProperty("lastJoinedAt", "lastJoinedAt", this),
                host = host ?: throw Util.missingProperty("host", "host", this)
            )

        }
    }

    /**
     * Passing null throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: StarChatRoomDetailDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("id")
            stringAdapter.toJson(this, value_.id)
            name("chatRoomTitle")
            nullableStringAdapter.toJson(this, value_.chatRoomTitle)
            name("lastJoinedAt")
            dateAdapter.toJson(this, value_.lastJoinedAt)
            name("host")
            hostDataModelAdapter.toJson(this, value_.host)
            endObject()
        }
    }
    /**
     * 49 is the exact length of "GeneratedJsonAdapter(StarChatRoomDetailDataModel)": 20 + 1 + 27 +
     * 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter")
        append('(')
        append("StarChatRoomDetailDataModel")
        append(')')
    }
}
