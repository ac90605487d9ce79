/*
 * Reads and writes FanChatRoomMetaDataModel as a JSON object in which lastReadMessageTime may be
 * left out. fromJson collects the four keys into locals and records in the bitmask mask0 whether
 * lastReadMessageTime was seen. When it was seen, the ordinary constructor is called. When it was
 * not, a reflected constructor that applies Kotlin default values is looked up once, cached in
 * constructorRef, and passed the mask so that the model's 0L default is used. toJson writes all
 * four keys.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FanChatRoomMetaDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FanChatRoomMetaDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chatRoomId",
            "unreadMessageCount", "lastMessage", "lastReadMessageTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "chatRoomId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "unreadMessageCount")

    private val messageDataModelAdapter: JsonAdapter<MessageDataModel> =
            moshi.adapter(MessageDataModel::class.java, emptySet(), "lastMessage")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "lastReadMessageTime")

    /**
     * Filled on first need; Volatile lets other threads see the cached constructor, and a race
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FanChatRoomMetaDataModel>? = null

    override fun fromJson(reader: JsonReader): FanChatRoomMetaDataModel {
        var chatRoomId: String? = null
        var unreadMessageCount: Int? = null
        var lastMessage: MessageDataModel? = null
        // Starts at the same 0L as the model's default, but the mask, not this value, decides
        // whether the default is applied.
        var lastReadMessageTime: Long = 0L
        // With all bits set, every defaultable parameter still takes its default; bit 3 (value 8)
        // stands for lastReadMessageTime, the fourth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> chatRoomId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chatRoomId", "chatRoomId", reader)
                1 -> unreadMessageCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unreadMessageCount", "unreadMessageCount",
                                reader)
                2 -> lastMessage = messageDataModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastMessage", "lastMessage", reader)
                3 -> {
                    // An explicit JSON null still throws here despite the default; only an absent
                    // key yields 0L.
                    lastReadMessageTime = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastReadMessageTime", "lastReadMessageTime",
                                    reader)
                    // Clears bit 3, so -1 becomes 0xfffffff7, which is -9.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is equal only when lastReadMessageTime was read, so no default is needed and
        // reflection is skipped.
        if (mask0 == 0xfffffff7.toInt()) {
            return FanChatRoomMetaDataModel(
                    chatRoomId = chatRoomId ?: throw Util.missingProperty("chatRoomId",
                            "chatRoomId", reader),
                    unreadMessageCount = unreadMessageCount ?: throw Util.missingProperty(
                            "unreadMessageCount", "unreadMessageCount", reader),
                    lastMessage = lastMessage ?: throw Util.missingProperty("lastMessage",
                            "lastMessage", reader),
                    lastReadMessageTime = lastReadMessageTime
            )
        } else {
            // Kotlin's defaults constructor takes the four values plus an int mask and a marker;
            // these parameter types must match it exactly, or getDeclaredConstructor throws.
            val localConstructor = constructorRef ?:
                    FanChatRoomMetaDataModel::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.java, MessageDataModel::class.java, Long::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // With mask0 still -1, bit 3 is set, so the 0L passed here is replaced by the declared
            // default; the three required values still throw missingProperty if absent, and the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                    chatRoomId ?: throw Util.missingProperty("chatRoomId", "chatRoomId", reader),
                    unreadMessageCount ?: throw Util.missingProperty("unreadMessageCount",
                            "unreadMessageCount", reader),
                    lastMessage ?: throw Util.missingProperty("lastMessage", "lastMessage",
                            reader),
                    lastReadMessageTime,
                    mask0,
                    null)
        }
    }

    /**
     * Writes lastReadMessageTime even when it equals the default, so the output has four keys.
     */
    override fun toJson(writer: JsonWriter, value_: FanChatRoomMetaDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chatRoomId")
        stringAdapter.toJson(writer, value_.chatRoomId)
        writer.name("unreadMessageCount")
        intAdapter.toJson(writer, value_.unreadMessageCount)
        writer.name("lastMessage")
        messageDataModelAdapter.toJson(writer, value_.lastMessage)
        writer.name("lastReadMessageTime")
        longAdapter.toJson(writer, value_.lastReadMessageTime)
        writer.endObject()
    }

    /**
     * Labels this adapter in logs and debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(FanChatRoomMetaDataModel)"
    }
}
