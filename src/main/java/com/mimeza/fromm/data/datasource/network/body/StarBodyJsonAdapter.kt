/*
 * Converts StarBody to and from a JSON object with Moshi. The options table maps each known key to
 * an index, and fromJson dispatches on that index. Each field is handed to its own per-type
 * adapter, which is looked up from the Moshi instance once at construction. Reading tolerates
 * missing, repeated and unknown keys. Writing visits the fields in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.BestFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.StarDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class StarBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StarBody>() {
  /**
   * selectName returns a key's position in this list, so the indices 0 to 5 in fromJson must stay
   * in step with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bestFriend", "normalFriend",
      "star", "isFavorite", "favoriteAddedAt", "sharedUrl")

  private val nullableBestFriendDataModelAdapter: JsonAdapter<BestFriendDataModel?> =
      moshi.adapter(BestFriendDataModel::class.java, emptySet(), "bestFriend")

  private val nullableNormalFriendDataModelAdapter: JsonAdapter<NormalFriendDataModel?> =
      moshi.adapter(NormalFriendDataModel::class.java, emptySet(), "normalFriend")

  private val nullableStarDataModelAdapter: JsonAdapter<StarDataModel?> =
      moshi.adapter(StarDataModel::class.java, emptySet(), "star")

  /**
   * javaObjectType asks Moshi for the boxed Boolean rather than the primitive, so a JSON null can
   * be read into isFavorite.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFavorite")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "favoriteAddedAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sharedUrl")

  override fun fromJson(reader: JsonReader): StarBody? {
    reader.beginObject()
    var bestFriend: BestFriendDataModel? = null
    var normalFriend: NormalFriendDataModel? = null
    var star: StarDataModel? = null
    var isFavorite: Boolean? = null
    var favoriteAddedAt: Date? = null
    var sharedUrl: String? = null
    // Keys may arrive in any order and any may be absent. A field whose key never appears stays
    // null, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bestFriend = nullableBestFriendDataModelAdapter.fromJson(reader)
        1 -> normalFriend = nullableNormalFriendDataModelAdapter.fromJson(reader)
        2 -> star = nullableStarDataModelAdapter.fromJson(reader)
        3 -> isFavorite = nullableBooleanAdapter.fromJson(reader)
        4 -> favoriteAddedAt = nullableDateAdapter.fromJson(reader)
        5 -> sharedUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so a missing key and an explicit JSON null both end as a null field.
    // An empty object {} yields a StarBody with all six fields null.
    return StarBody(
        bestFriend = bestFriend,
        normalFriend = normalFriend,
        star = star,
        isFavorite = isFavorite,
        favoriteAddedAt = favoriteAddedAt,
        sharedUrl = sharedUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: StarBody?) {
    // Only the whole StarBody may not be null here. Null fields inside it are still passed to
    // their own adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bestFriend")
    nullableBestFriendDataModelAdapter.toJson(writer, value.bestFriend)
    writer.name("normalFriend")
    nullableNormalFriendDataModelAdapter.toJson(writer, value.normalFriend)
    writer.name("star")
    nullableStarDataModelAdapter.toJson(writer, value.star)
    writer.name("isFavorite")
    nullableBooleanAdapter.toJson(writer, value.isFavorite)
    writer.name("favoriteAddedAt")
    nullableDateAdapter.toJson(writer, value.favoriteAddedAt)
    writer.name("sharedUrl")
    nullableStringAdapter.toJson(writer, value.sharedUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("StarBody").append(')')
    }
}
