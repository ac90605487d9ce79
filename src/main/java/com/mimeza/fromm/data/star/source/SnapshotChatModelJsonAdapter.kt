/*
 * Converts SnapshotChatModel to and from JSON with Moshi in the shape of a generated adapter.
 * fromJson walks one object, matching each key against a fixed options table and handing both
 * lists to one shared list adapter. toJson writes both keys in a fixed order. A missing or null
 * list makes decoding throw.
 */
package com.mimeza.fromm.data.star.source

import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SnapshotChatModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SnapshotChatModel>() {
    /**
     * selectName returns each name's index here, 0 for "added" and 1 for "updated", which the when
     * branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("added", "updated")

    /**
     * Both fields share the type List<StarChatEntity>, so this one adapter serves both.
     */
    private val listAdapter: JsonAdapter<List<StarChatEntity>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, StarChatEntity::class.java),
        emptySet(),
        "added"
    )

    override fun fromJson(reader: JsonReader): SnapshotChatModel {
        reader.beginObject()

        var added: List<StarChatEntity>? = null
        var updated: List<StarChatEntity>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key repeats, the last value read wins.
                    added = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("added", "added", reader)
                }
                1 -> {
                    updated = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated", "updated", reader)
                }
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the payload
                    // do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An absent key throws here, while a key present with a null value already threw inside
        // the loop.
        return SnapshotChatModel(
            added = added ?: throw Util.missingProperty("added", "added", reader),
            updated = updated ?: throw Util.missingProperty("updated", "updated", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SnapshotChatModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("added")
        listAdapter.toJson(writer, value_.added)

        writer.name("updated")
        listAdapter.toJson(writer, value_.updated)

        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SnapshotChatModel").append(')')
    }
}
