/*
 * Converts between JSON objects and HostDataModel using Moshi's streaming reader and writer.
 * fromJson reads the object key by key and matches each key against a fixed name table. It hands
 * each value to a shared String, nullable-String or TranslationTypeDataModel adapter and holds the
 * result in a local. After the object ends, it checks that every required field arrived before
 * building the model. toJson writes all nine keys back in one fixed order using the same three
 * adapters.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HostDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HostDataModel>() {
    /**
     * Position in this list is the index selectName returns, so 'id' is 0 and 'nick' is 8; adding
     * or reordering a name means renumbering the branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
    "type",
    "hostChatRoomId",
    "profileUrl",
    "profileThumbnailUrl",
    "representativeProfileUrl",
    "nameOverseas",
    "adminName",
    "nick")

    /**
     * One String adapter serves all five required text fields (id, type, hostChatRoomId,
     * adminName, nick), although it is requested under the name 'id'.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * Used for the three URL fields that may be absent or null; a null read here is kept rather
     * than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "profileUrl")

    private val translationTypeDataModelAdapter: JsonAdapter<TranslationTypeDataModel> =
        moshi.adapter<TranslationTypeDataModel>(TranslationTypeDataModel::class.java, emptySet(),
        "nameOverseas")

    override fun fromJson(reader: JsonReader): HostDataModel {

        reader.beginObject()
        // Every local starts null so that, after the loop, null means the key never appeared; this
        // is how absent required keys are detected.
        var id: String? = null
        var type: String? = null
        var hostChatRoomId: String? = null
        var profileUrl: String? = null
        var profileThumbnailUrl: String? = null
        var representativeProfileUrl: String? = null
        var nameOverseas: TranslationTypeDataModel? = null
        var adminName: String? = null
        var nick: String? = null
        while (reader.hasNext()) {
            // A matched key is consumed by selectName, but on -1 it is left unread, so skipName
            // must run before skipValue discards the value and unknown keys are ignored. A
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // A key present with a JSON null value fails at once with unexpectedNull,
                    // unlike an absent key, which is only reported after the loop.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    hostChatRoomId = this.stringAdapter.fromJson(reader)
                    if (hostChatRoomId == null) {
                        throw Util.unexpectedNull("hostChatRoomId", "hostChatRoomId", reader)
                    }
                }
                // Optional: a null or missing key both leave the field null, and a later duplicate
                // can overwrite a string with null.
                3 -> profileUrl = this.nullableStringAdapter.fromJson(reader)
                4 -> profileThumbnailUrl = this.nullableStringAdapter.fromJson(reader)
                5 -> representativeProfileUrl = this.nullableStringAdapter.fromJson(reader)
                6 -> {
                    nameOverseas = this.translationTypeDataModelAdapter.fromJson(reader)
                    if (nameOverseas == null) {
                        throw Util.unexpectedNull("nameOverseas", "nameOverseas", reader)
                    }
                }
                7 -> {
                    adminName = this.stringAdapter.fromJson(reader)
                    if (adminName == null) {
                        throw Util.unexpectedNull("adminName", "adminName", reader)
                    }
                }
                8 -> {
                    nick = this.stringAdapter.fromJson(reader)
                    if (nick == null) {
                        throw Util.unexpectedNull("nick", "nick", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Required fields are checked in this order, so only the first missing one is reported; an
        // object lacking both type and nick fails on type.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        } else if (hostChatRoomId == null) {
            throw Util.missingProperty("hostChatRoomId", "hostChatRoomId", reader)
        } else if (nameOverseas == null) {
            throw Util.missingProperty("nameOverseas", "nameOverseas", reader)
        } else if (adminName == null) {
            throw Util.missingProperty("adminName", "adminName", reader)
        } else if (nick == null) {
            throw Util.missingProperty("nick", "nick", reader)
        } else {
            return HostDataModel(id = id, type = type, hostChatRoomId = hostChatRoomId,
                profileUrl = profileUrl, profileThumbnailUrl = profileThumbnailUrl,
                representativeProfileUrl = representativeProfileUrl, nameOverseas = nameOverseas,
                adminName = adminName, nick = nick, )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HostDataModel?) {
        // A null model is rejected; callers that need JSON null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            this.stringAdapter.toJson(writer, value_.id)
            writer.name("type")
            this.stringAdapter.toJson(writer, value_.type)
            writer.name("hostChatRoomId")
            this.stringAdapter.toJson(writer, value_.hostChatRoomId)
            writer.name("profileUrl")
            this.nullableStringAdapter.toJson(writer, value_.profileUrl)
            writer.name("profileThumbnailUrl")
            this.nullableStringAdapter.toJson(writer, value_.profileThumbnailUrl)
            writer.name("representativeProfileUrl")
            this.nullableStringAdapter.toJson(writer, value_.representativeProfileUrl)
            writer.name("nameOverseas")
            this.translationTypeDataModelAdapter.toJson(writer, value_.nameOverseas)
            writer.name("adminName")
            this.stringAdapter.toJson(writer, value_.adminName)
            writer.name("nick")
            this.stringAdapter.toJson(writer, value_.nick)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 35 is exactly the result's length: 21 characters of prefix, 13 for the type
        // name and 1 for the closing parenthesis.
        val sb: StringBuilder = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("HostDataModel").append(')')
        return sb.toString()
    }
}
