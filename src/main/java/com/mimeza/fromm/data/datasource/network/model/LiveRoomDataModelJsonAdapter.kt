/*
 * Converts LiveRoomDataModel to and from JSON with Moshi. fromJson reads keys in any order into
 * nullable locals. Six of the eight fields are then required to be present and non-null. startedAt
 * and broadcast pass through as null when they are absent or JSON null. toJson writes all eight
 * keys in a fixed order. The nested user, host and broadcast objects are handed to adapters that
 * the same Moshi instance resolves when this converter is built.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class LiveRoomDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<LiveRoomDataModel>() {
    /**
     * The when branches in fromJson use these positions, 0 for id through 7 for broadcast, so
     * reordering this list breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "targets", "createdAt", "startedAt",
        "user", "host", "broadcast")

    /**
     * This adapter is shared by id and title; "id" only labels it in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * newParameterizedType builds the List<String> type at run time, because a class literal alone
     * would lose the String element type to erasure.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "targets")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createdAt")

    /**
     * The boxed Long type lets a JSON null for startedAt come back as null, where the primitive
     * adapter above is used only for the required createdAt.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "startedAt")

    /**
     * User and host objects are parsed by whatever adapters Moshi holds for their model classes,
     * so errors inside them surface from those adapters.
     */
    private val liveUserDataModelAdapter: JsonAdapter<LiveUserDataModel> = moshi.adapter(LiveUserDataModel::class.java, emptySet(), "user")

    private val liveHostDataModelAdapter: JsonAdapter<LiveHostDataModel> = moshi.adapter(LiveHostDataModel::class.java, emptySet(), "host")

    /**
     * Typed as nullable so that a broadcast that is absent or JSON null is kept as null rather
     * than rejected.
     */
    private val nullableLiveBroadcastDataModelAdapter: JsonAdapter<LiveBroadcastDataModel?> = moshi.adapter(LiveBroadcastDataModel::class.java, emptySet(), "broadcast")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LiveRoomDataModel {
        var id: String? = null
        var title: String? = null
        var targets: List<String>? = null
        var createdAt: Long? = null
        // For startedAt and broadcast, null after the loop means either that the key was absent or
        // that its value was JSON null; the two cases cannot be told apart.
        var startedAt: Long? = null
        var user: LiveUserDataModel? = null
        var host: LiveHostDataModel? = null
        var broadcast: LiveBroadcastDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                // The elvis form behaves like the if checks in the other branches: a JSON null
                // throws immediately.
                2 -> {
                    targets = listOfStringAdapter.fromJson(reader)
                	         ?: throw Util.unexpectedNull("targets", "targets", reader)
                }
                3 -> {
                    createdAt = longAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }
                // No null check is made here, so a JSON null simply leaves startedAt null.
                4 -> startedAt = nullableLongAdapter.fromJson(reader)
                5 -> {
                    user = liveUserDataModelAdapter.fromJson(reader)
                    if (user == null) {
                        throw Util.unexpectedNull("user", "user", reader)
                    }
                }
                6 -> {
                    host = liveHostDataModelAdapter.fromJson(reader)
                    if (host == null) {
                        throw Util.unexpectedNull("host", "host", reader)
                    }
                }
                7 -> broadcast = nullableLiveBroadcastDataModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their entire value, so extra server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the six required fields are checked, in this order; startedAt and broadcast are
        // deliberately absent from these checks. For example, {"id":"a","title":"t"} fails on
        // targets.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (targets == null) {
            throw Util.missingProperty("targets", "targets", reader)
        }
        if (createdAt == null) {
            throw Util.missingProperty("createdAt", "createdAt", reader)
        }
        if (user == null) {
            throw Util.missingProperty("user", "user", reader)
        }
        if (host == null) {
            throw Util.missingProperty("host", "host", reader)
        }
        // After the checks above, the required locals are smart-cast to non-null, and the two
        // optional ones are passed as they are.
        return LiveRoomDataModel(
            id = id,
            title = title,
            targets = targets,
            createdAt = createdAt,
            startedAt = startedAt,
            user = user,
            host = host,
            broadcast = broadcast
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LiveRoomDataModel?) {
        // A null room is refused; nullable output needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("targets")
        listOfStringAdapter.toJson(writer, value_.targets)
        writer.name("createdAt")
        longAdapter.toJson(writer, value_.createdAt)
        // startedAt and broadcast are written even when null; whether the null is emitted or the
        // name is dropped depends on the writer's serializeNulls setting.
        writer.name("startedAt")
        nullableLongAdapter.toJson(writer, value_.startedAt)
        writer.name("user")
        liveUserDataModelAdapter.toJson(writer, value_.user)
        writer.name("host")
        liveHostDataModelAdapter.toJson(writer, value_.host)
        writer.name("broadcast")
        nullableLiveBroadcastDataModelAdapter.toJson(writer, value_.broadcast)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
		        append("GeneratedJsonAdapter(").append("LiveRoomDataModel").append(')')
		    }
}
