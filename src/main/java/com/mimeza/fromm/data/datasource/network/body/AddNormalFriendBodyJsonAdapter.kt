/*
 * Moshi adapter that converts an AddNormalFriendBody to and from a JSON object with four keys.
 * Each nested model and the URL string goes through an adapter obtained from the Moshi instance at
 * construction, so their formats are set by those adapters. Reading collects fields into nullable
 * locals in any key order and builds the object only after the closing brace, once every key has
 * been seen with a non-null value.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FanChatRoomDataModel
import com.mimeza.fromm.data.datasource.network.model.FanChatRoomMetaDataModel
import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddNormalFriendBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddNormalFriendBody>() {
    /**
     * The option order fixes the indices handled in fromJson: friend 0, chatRoom 1, chatRoomMeta
     * 2, sharedUrl 3. Reordering this list without changing the when branches would send values to
     * the wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("friend", "chatRoom", "chatRoomMeta", "sharedUrl")

    private val normalFriendDataModelAdapter: JsonAdapter<NormalFriendDataModel> =
        moshi.adapter(NormalFriendDataModel::class.java, emptySet(), "friend")

    private val fanChatRoomDataModelAdapter: JsonAdapter<FanChatRoomDataModel> =
        moshi.adapter(FanChatRoomDataModel::class.java, emptySet(), "chatRoom")

    private val fanChatRoomMetaDataModelAdapter: JsonAdapter<FanChatRoomMetaDataModel> =
        moshi.adapter(FanChatRoomMetaDataModel::class.java, emptySet(), "chatRoomMeta")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "sharedUrl")

    override fun toJson(writer: JsonWriter, value_: AddNormalFriendBody?) {
        // A null value cannot be written as an object here; wrapping the adapter with nullSafe()
        // makes the wrapper write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, each name placed just before its value as
        // JsonWriter requires.
        writer.beginObject()
        writer.name("friend")
        normalFriendDataModelAdapter.toJson(writer, value_.friend)
        writer.name("chatRoom")
        fanChatRoomDataModelAdapter.toJson(writer, value_.chatRoom)
        writer.name("chatRoomMeta")
        fanChatRoomMetaDataModelAdapter.toJson(writer, value_.chatRoomMeta)
        writer.name("sharedUrl")
        stringAdapter.toJson(writer, value_.sharedUrl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AddNormalFriendBody {
        var friend: NormalFriendDataModel? = null
        var chatRoom: FanChatRoomDataModel? = null
        var chatRoomMeta: FanChatRoomMetaDataModel? = null
        var sharedUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching option, or -1 for a key not in the
            // list.
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null fails here, while a key that is absent fails
                    // later at construction, and both raise a data exception that names the field.
                    friend = normalFriendDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "friend",
                        "friend", reader)
                }
                1 -> {
                    chatRoom = fanChatRoomDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chatRoom",
                        "chatRoom", reader)
                }
                2 -> {
                    chatRoomMeta = fanChatRoomMetaDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chatRoomMeta",
                        "chatRoomMeta", reader)
                }
                3 -> {
                    sharedUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sharedUrl",
                        "sharedUrl", reader)
                }
                -1 -> {
                    // Extra keys are skipped together with their values, so additional fields in
                    // the payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys keep the last value read, and any missing key throws; for example, an
        // object without sharedUrl fails on that field.
        return AddNormalFriendBody(
            friend =
                friend ?: throw Util.missingProperty("friend", "friend", reader),
            chatRoom =
                chatRoom ?: throw Util.missingProperty("chatRoom", "chatRoom", reader),
            chatRoomMeta =
                chatRoomMeta ?: throw Util.missingProperty("chatRoomMeta", "chatRoomMeta",
                    reader),
            sharedUrl =
                sharedUrl ?: throw Util.missingProperty("sharedUrl", "sharedUrl", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AddNormalFriendBody)"
    }
}
