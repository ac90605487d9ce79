/*
 * Converts FavoriteStarModel to and from JSON objects through Moshi. The constructor fetches one
 * delegate adapter per field type from the supplied Moshi. fromJson collects each known key into a
 * nullable local and builds the model only after the object closes, so key order in the input does
 * not matter. toJson writes all twelve keys in declaration order. Both methods expect a single
 * non-null object.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

public class FavoriteStarModelJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteStarModel>() {
  /**
   * The index of each name here is the value selectName returns, so the when branches below must
   * keep this exact order; for example, the key imageUrl yields 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("backgroundUrl", "id",
      "imageUrl", "keywords", "nameOverseas", "nick", "adminName", "profileUrl",
      "profileUrlThumbnail", "statusMessage", "defaultBackgroundUrl", "favoriteAddedAt")

  /**
   * Shared by all six optional String fields; the trailing name only labels the lookup in Moshi's
   * error message if no adapter is found.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "backgroundUrl")

  /**
   * Used for the three required fields id, imageUrl and adminName; a JSON null coming out of it is
   * rejected at the call sites, not here.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "keywords")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
      "nameOverseas")

  /**
   * Looked up when this adapter is built, so the Moshi instance must already handle java.util.Date
   * or construction throws.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(),
      "favoriteAddedAt")

  override fun toString(): String = "GeneratedJsonAdapter(FavoriteStarModel)"

  override fun fromJson(reader: JsonReader): FavoriteStarModel {
    // Every slot starts as null, which covers both an absent key and an explicit JSON null until
    // the required ones are checked at the end.
    var backgroundUrl: String? = null
    var id: String? = null
    var imageUrl: String? = null
    var keywords: List<String>? = null
    var nameOverseas: Map<String, String>? = null
    var nick: String? = null
    var adminName: String? = null
    var profileUrl: String? = null
    var profileUrlThumbnail: String? = null
    var statusMessage: String? = null
    var defaultBackgroundUrl: String? = null
    var favoriteAddedAt: Date? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next name against options; a repeated key just reassigns its local,
      // so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
        // An explicit null for a required field fails right here with unexpectedNull, for example
        // {"id": null}; an absent id is only caught after endObject.
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
        3 -> keywords = nullableListOfStringAdapter.fromJson(reader)
        4 -> nameOverseas = nullableMapOfStringStringAdapter.fromJson(reader)
        5 -> nick = nullableStringAdapter.fromJson(reader)
        6 -> adminName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adminName", "adminName", reader)
        7 -> profileUrl = nullableStringAdapter.fromJson(reader)
        8 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
        9 -> statusMessage = nullableStringAdapter.fromJson(reader)
        10 -> defaultBackgroundUrl = nullableStringAdapter.fromJson(reader)
        11 -> favoriteAddedAt = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, so keys not
          // listed in options are dropped without disturbing the rest.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so an empty object {} reports id as missing
    // first; optional fields pass through as null.
    return FavoriteStarModel(
        backgroundUrl = backgroundUrl,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        keywords = keywords,
        nameOverseas = nameOverseas,
        nick = nick,
        adminName = adminName ?: throw Util.missingProperty("adminName", "adminName", reader),
        profileUrl = profileUrl,
        profileUrlThumbnail = profileUrlThumbnail,
        statusMessage = statusMessage,
        defaultBackgroundUrl = defaultBackgroundUrl,
        favoriteAddedAt = favoriteAddedAt
    )
  }

  /**
   * Writes all twelve names regardless of value; a null optional field goes through its nullable
   * adapter, and whether it appears in the output then depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: FavoriteStarModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output key order follows the model's declaration order, which matches options, although
    // fromJson does not depend on that order.
    writer.beginObject()
    writer.name("backgroundUrl")
    nullableStringAdapter.toJson(writer, value_.backgroundUrl)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("keywords")
    nullableListOfStringAdapter.toJson(writer, value_.keywords)
    writer.name("nameOverseas")
    nullableMapOfStringStringAdapter.toJson(writer, value_.nameOverseas)
    writer.name("nick")
    nullableStringAdapter.toJson(writer, value_.nick)
    writer.name("adminName")
    stringAdapter.toJson(writer, value_.adminName)
    writer.name("profileUrl")
    nullableStringAdapter.toJson(writer, value_.profileUrl)
    writer.name("profileUrlThumbnail")
    nullableStringAdapter.toJson(writer, value_.profileUrlThumbnail)
    writer.name("statusMessage")
    nullableStringAdapter.toJson(writer, value_.statusMessage)
    writer.name("defaultBackgroundUrl")
    nullableStringAdapter.toJson(writer, value_.defaultBackgroundUrl)
    writer.name("favoriteAddedAt")
    // Date formatting is left entirely to the Date adapter obtained from Moshi.
    nullableDateAdapter.toJson(writer, value_.favoriteAddedAt)
    writer.endObject()
  }
}
