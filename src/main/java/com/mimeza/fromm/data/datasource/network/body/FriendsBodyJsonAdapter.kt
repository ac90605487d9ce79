/*
 * Reads and writes FriendsBody as a JSON object with five keys. Each field has its own adapter,
 * resolved once from the Moshi instance at construction. fromJson fills nullable locals while it
 * walks the keys, throws as soon as a required list is explicitly null, and skips unknown keys.
 * Once the object closes, it throws for any required list that never appeared. toJson writes all
 * five keys in the same fixed order every time.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.BestFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.ReservedBestFriendDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.util.Date

class FriendsBodyJsonAdapter(moshi: Moshi): JsonAdapter<FriendsBody>() {
    /**
     * Indices 0 to 4 follow this order and map to the when branches in fromJson, so reordering the
     * names without the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("normalFriends", "bestFriends", "reservedBestFriends", "favoriteStars", "lastUpdatedAt")
    /**
     * Each list adapter is built from a parameterized List<T> type so that Moshi picks the element
     * adapter for T.
     */
    private val listOfNormalFriendDataModelAdapter: JsonAdapter<List<NormalFriendDataModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, NormalFriendDataModel::class.java),
        emptySet(), "normalFriends")
    private val listOfBestFriendDataModelAdapter: JsonAdapter<List<BestFriendDataModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BestFriendDataModel::class.java),
        emptySet(), "bestFriends")
    private val listOfReservedBestFriendDataModelAdapter: JsonAdapter<List<ReservedBestFriendDataModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ReservedBestFriendDataModel::class.java),
        emptySet(), "reservedBestFriends")
    private val listOfFavoriteStarDataModelAdapter: JsonAdapter<List<FavoriteStarDataModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FavoriteStarDataModel::class.java),
        emptySet(), "favoriteStars")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "lastUpdatedAt")
    /**
     * Null locals stand for keys not yet read; a key that repeats keeps its last value.
     */
    override fun fromJson(reader: JsonReader): FriendsBody {
        var normalFriends: List<NormalFriendDataModel>? = null
        var bestFriends: List<BestFriendDataModel>? = null
        var reservedBestFriends: List<ReservedBestFriendDataModel>? = null
        var favoriteStars: List<FavoriteStarDataModel>? = null
        var lastUpdatedAt: Date? = null

        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    normalFriends = listOfNormalFriendDataModelAdapter.fromJson(reader)
                    // An explicit JSON null for a required list fails here with unexpectedNull,
                    // which names the field and the reader's path.
                    normalFriends ?: throw Util.unexpectedNull("normalFriends", "normalFriends", reader)
                }
                1 -> {
                    bestFriends = listOfBestFriendDataModelAdapter.fromJson(reader)
                    bestFriends ?: throw Util.unexpectedNull("bestFriends", "bestFriends", reader)
                }
                2 -> {
                    reservedBestFriends = listOfReservedBestFriendDataModelAdapter.fromJson(reader)
                    reservedBestFriends ?: throw Util.unexpectedNull("reservedBestFriends", "reservedBestFriends", reader)
                }
                3 -> {
                    favoriteStars = listOfFavoriteStarDataModelAdapter.fromJson(reader)
                    favoriteStars ?: throw Util.unexpectedNull("favoriteStars", "favoriteStars", reader)
                }
                4 -> {
                    // This result has no null check, so a null or missing date leaves
                    // lastUpdatedAt null rather than failing.
                    lastUpdatedAt = nullableDateAdapter.fromJson(reader)
                }
                else -> {
                    // A name not in options gives -1, so the unknown name and its whole value,
                    // even a nested object or array, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required list that is still null here was absent from the object and raises
        // missingProperty; for example, a body without favoriteStars fails even when the other
        // keys are present.
        return FriendsBody(
            normalFriends = normalFriends ?: throw Util.missingProperty("normalFriends", "normalFriends", reader),
            bestFriends = bestFriends ?: throw Util.missingProperty("bestFriends", "bestFriends", reader),
            reservedBestFriends = reservedBestFriends ?: throw Util.missingProperty("reservedBestFriends", "reservedBestFriends", reader),
            favoriteStars = favoriteStars ?: throw Util.missingProperty("favoriteStars", "favoriteStars", reader),
            lastUpdatedAt = lastUpdatedAt
        )
    }

    override fun toJson(writer: JsonWriter, value_: FriendsBody?) {
        // The parameter is nullable only to match JsonAdapter; a null value throws, and nullSafe()
        // is needed to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("normalFriends")
        listOfNormalFriendDataModelAdapter.toJson(writer, value_.normalFriends)
        writer.name("bestFriends")
        listOfBestFriendDataModelAdapter.toJson(writer, value_.bestFriends)
        writer.name("reservedBestFriends")
        listOfReservedBestFriendDataModelAdapter.toJson(writer, value_.reservedBestFriends)
        writer.name("favoriteStars")
        listOfFavoriteStarDataModelAdapter.toJson(writer, value_.favoriteStars)
        writer.name("lastUpdatedAt")
        nullableDateAdapter.toJson(writer, value_.lastUpdatedAt)
        writer.endObject()
    }

    /**
     * A capacity of 33 is the exact length of "GeneratedJsonAdapter(FriendsBody)", which is 21 +
     * 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("FriendsBody")
        append(')')
    }
}
