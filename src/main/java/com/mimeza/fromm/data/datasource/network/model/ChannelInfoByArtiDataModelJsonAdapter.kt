/*
 * Moshi adapter that converts a JSON object into ChannelInfoByArtiDataModel and back. fromJson
 * walks the object's keys, resolves each against the options table and decodes it with one of
 * three delegates. A non-null string adapter handles id and two required URLs, a boolean adapter
 * handles isSubscribed, and a nullable string adapter handles channelSubscribeUrl. Four fields
 * must be present and non-null, and channelSubscribeUrl is the only one that may be null or
 * missing.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelInfoByArtiDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelInfoByArtiDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "isSubscribed",
        "channelFeedUrl",
        "channelSubscribeUrl",
        "channelIntroUrl",
    )
    /**
     * A single non-null string adapter serves id, channelFeedUrl and channelIntroUrl.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isSubscribed")
    /**
     * A separate nullable adapter lets channelSubscribeUrl accept a JSON null without the
     * unexpectedNull check that the other strings get.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "channelSubscribeUrl")

    override fun fromJson(reader: JsonReader): ChannelInfoByArtiDataModel? {
        var id: String? = null
        var isSubscribed: Boolean? = null
        var channelFeedUrl: String? = null
        var channelSubscribeUrl: String? = null
        var channelIntroUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    isSubscribed = booleanAdapter.fromJson(reader)
                    if (isSubscribed == null) throw Util.unexpectedNull(
                        "isSubscribed",
                        "isSubscribed",
                        reader
                    )
                }

                2 -> {
                    channelFeedUrl = stringAdapter.fromJson(reader)
                    if (channelFeedUrl == null) throw Util.unexpectedNull(
                        "channelFeedUrl",
                        "channelFeedUrl",
                        reader
                    )
                }

                3 -> {
                    // There is no null check here, so both an explicit null and a missing key
                    // leave channelSubscribeUrl null in the result.
                    channelSubscribeUrl = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    channelIntroUrl = stringAdapter.fromJson(reader)
                    if (channelIntroUrl == null) throw Util.unexpectedNull(
                        "channelIntroUrl",
                        "channelIntroUrl",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"a","isSubscribed":false,"channelFeedUrl":"f","channelIntroUrl":"i"}
        // builds a model with channelSubscribeUrl null. Dropping channelIntroUrl from that input
        // throws missingProperty for it, since unlike the other absent key it has no fallback.
        return ChannelInfoByArtiDataModel(
            id ?: throw Util.missingProperty("id", "id", reader),
            isSubscribed ?: throw Util.missingProperty("isSubscribed", "isSubscribed", reader),
            channelFeedUrl ?: throw Util.missingProperty(
                "channelFeedUrl",
                "channelFeedUrl",
                reader
            ),
            channelSubscribeUrl,
            channelIntroUrl ?: throw Util.missingProperty(
                "channelIntroUrl",
                "channelIntroUrl",
                reader
            )
        )
    }

    /**
     * A null model throws; wrap the adapter in nullSafe() to write null instead.
     */
    override fun toJson(writer: JsonWriter, value_: ChannelInfoByArtiDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("isSubscribed")
        booleanAdapter.toJson(writer, value_.isSubscribed)
        writer.name("channelFeedUrl")
        stringAdapter.toJson(writer, value_.channelFeedUrl)
        writer.name("channelSubscribeUrl")
        // A null URL is still written after its name, and whether the pair appears in the output
        // depends on the writer's null serialization setting.
        nullableStringAdapter.toJson(writer, value_.channelSubscribeUrl)
        writer.name("channelIntroUrl")
        stringAdapter.toJson(writer, value_.channelIntroUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChannelInfoByArtiDataModel)"
}
