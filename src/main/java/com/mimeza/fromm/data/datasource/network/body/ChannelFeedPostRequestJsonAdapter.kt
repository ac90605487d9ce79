/*
 * Converts a channel feed post request to and from a JSON object with seven keys. Reading walks
 * the object key by key and matches each name to an index in the options table. Each value goes
 * into a local nullable slot, and the request is built only after the object closes, so key order
 * does not matter. Writing emits every key in a fixed order through the same adapters. channelId
 * and isMembershipOnly are required, and the other five fields may be absent or null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [GeneratedJsonAdapter] for [ChannelFeedPostRequest]
 */
class ChannelFeedPostRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelFeedPostRequest>() {
    /**
     * The positions here are the indices that selectName returns, so reordering these names
     * without reordering the when branches below would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channelId",
        "content",
        "mediaUrl",
        "mediaType",
        "mediaRunningTime",
        "thumbnailUrl",
        "isMembershipOnly"
    )

    /**
     * Both string adapters are looked up from String::class.java; the nullable variant differs
     * only in its Kotlin type and in which fields get null checks after reading.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content")
    /**
     * javaObjectType asks for the boxed Integer type, so a JSON null can become a Kotlin null
     * instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "mediaRunningTime")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isMembershipOnly")

    override fun fromJson(reader: JsonReader): ChannelFeedPostRequest {
        reader.beginObject()
        // The locals start as null so that after the loop a null means the key never appeared; a
        // key repeated in the input simply overwrites the earlier value.
        var channelId: String? = null
        var content: String? = null
        var mediaUrl: String? = null
        var mediaType: String? = null
        var mediaRunningTime: Int? = null
        var thumbnailUrl: String? = null
        var isMembershipOnly: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    channelId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelId", "channelId", reader)
                }
                1 -> content = nullableStringAdapter.fromJson(reader)
                2 -> mediaUrl = nullableStringAdapter.fromJson(reader)
                3 -> mediaType = nullableStringAdapter.fromJson(reader)
                4 -> mediaRunningTime = nullableIntAdapter.fromJson(reader)
                5 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
                6 -> {
                    isMembershipOnly = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isMembershipOnly", "isMembershipOnly", reader)
                }
                -1 -> {
                    // Unknown keys are consumed, name and value, and ignored, so extra fields in
                    // the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only here, after the whole object is read: a missing channelId
        // or isMembershipOnly raises a missing-property JsonDataException, while the five optional
        // fields stay null.
        return ChannelFeedPostRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            content = content,
            mediaUrl = mediaUrl,
            mediaType = mediaType,
            mediaRunningTime = mediaRunningTime,
            thumbnailUrl = thumbnailUrl,
            isMembershipOnly = isMembershipOnly
                ?: throw Util.missingProperty("isMembershipOnly", "isMembershipOnly", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChannelFeedPostRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value.channelId)
        writer.name("content")
        // Null optional fields are passed to the writer as nulls; with Moshi's default
        // serializeNulls off, the writer drops the key from the output entirely.
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("mediaUrl")
        nullableStringAdapter.toJson(writer, value.mediaUrl)
        writer.name("mediaType")
        nullableStringAdapter.toJson(writer, value.mediaType)
        writer.name("mediaRunningTime")
        nullableIntAdapter.toJson(writer, value.mediaRunningTime)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("isMembershipOnly")
        booleanAdapter.toJson(writer, value.isMembershipOnly)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChannelFeedPostRequest)"
}
