/*
 * Converts StarModel to and from JSON field by field, using one sub-adapter per property type
 * taken from the given Moshi instance. Reading walks the object once and matches each name against
 * a fixed option table. It skips unknown names and keeps the last value seen for a repeated name.
 * A missing or null id is rejected, and so is a null keywords. A missing keywords falls back to
 * the class default through a presence bit mask, which needs a reflective constructor that is
 * looked up on first use and then cached.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.internal.Util as AdapterSupport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.util.Date

public class StarModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StarModel>() {
  /**
   * selectName returns a name's position in this table, so branches 0 to 12 in fromJson and the
   * constructor argument order must follow it. Adding a property means updating the table, the
   * when branches and the reflective signature together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "adminName", "loginId", "nameOverseas", "imageUrl", "statusMessage", "nick", "profileUrl",
      "profileUrlThumbnail", "backgroundUrl", "defaultBackgroundUrl", "createdAt", "keywords")

  /**
   * The last argument only labels the property in error messages. This adapter can still yield
   * null at run time, which is why fromJson checks its result for id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "adminName")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "nameOverseas")

  /**
   * How createdAt is read and written depends on the Date adapter held by the supplied Moshi
   * instance.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "keywords")

  /**
   * This caches the constructor that takes the extra mask and marker arguments. It is volatile so
   * one thread sees another's lookup. If two threads race, each may look it up, and either result
   * is kept.
   */
  @Volatile
  private var constructorRef: Constructor<StarModel>? = null

  /**
   * The capacity 31 is the exact length of GeneratedJsonAdapter(StarModel).
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("StarModel").append(')') }

  /**
   * Writes all thirteen names in declaration order. A null model throws. Whether a null property
   * appears in the output is left to the writer's null setting.
   */
  public override fun toJson(writer: JsonWriter, value_: StarModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("adminName")
    this.nullableStringAdapter.toJson(writer, value_.adminName)
    writer.name("loginId")
    this.nullableStringAdapter.toJson(writer, value_.loginId)
    writer.name("nameOverseas")
    this.nullableMapOfStringStringAdapter.toJson(writer, value_.nameOverseas)
    writer.name("imageUrl")
    this.nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("statusMessage")
    this.nullableStringAdapter.toJson(writer, value_.statusMessage)
    writer.name("nick")
    this.nullableStringAdapter.toJson(writer, value_.nick)
    writer.name("profileUrl")
    this.nullableStringAdapter.toJson(writer, value_.profileUrl)
    writer.name("profileUrlThumbnail")
    this.nullableStringAdapter.toJson(writer, value_.profileUrlThumbnail)
    writer.name("backgroundUrl")
    this.nullableStringAdapter.toJson(writer, value_.backgroundUrl)
    writer.name("defaultBackgroundUrl")
    this.nullableStringAdapter.toJson(writer, value_.defaultBackgroundUrl)
    writer.name("createdAt")
    this.nullableDateAdapter.toJson(writer, value_.createdAt)
    writer.name("keywords")
    this.listOfStringAdapter.toJson(writer, value_.keywords)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): StarModel {
    // All bits set means every defaulted parameter is still unset. Only bit 12 (0x1000), for
    // keywords, the thirteenth constructor parameter, is ever cleared.
    var mask0 = -1
    var id: String? = null
    var adminName: String? = null
    var loginId: String? = null
    var nameOverseas: Map<String, String>? = null
    var imageUrl: String? = null
    var statusMessage: String? = null
    var nick: String? = null
    var profileUrl: String? = null
    var profileUrlThumbnail: String? = null
    var backgroundUrl: String? = null
    var defaultBackgroundUrl: String? = null
    var createdAt: Date? = null
    var keywords: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A present but null id fails here. An absent id fails only after the loop, when the model
        // is built.
        0 -> {
          id = this.stringAdapter.fromJson(reader) ?:
              throw AdapterSupport.unexpectedNull("id", "id", reader)
        }
        1 -> {
          adminName = this.nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          loginId = this.nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          nameOverseas = this.nullableMapOfStringStringAdapter.fromJson(reader)
        }
        4 -> {
          imageUrl = this.nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          statusMessage = this.nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          nick = this.nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          profileUrl = this.nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          profileUrlThumbnail = this.nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          backgroundUrl = this.nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          defaultBackgroundUrl = this.nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          createdAt = this.nullableDateAdapter.fromJson(reader)
        }
        12 -> {
          // An explicit null keywords is an error, not a request for the empty default. Only a
          // missing name gets the default.
          keywords = this.listOfStringAdapter.fromJson(reader) ?:
              throw AdapterSupport.unexpectedNull("keywords", "keywords", reader)
          // Marks keywords as supplied. For example, -1 combined with the inverse of 0x1000 gives
          // 0xffffefff, the value tested before the direct constructor call.
          mask0 = mask0 and 0x1000.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Every defaulted parameter was present, so the primary constructor can be used directly.
    if (mask0 == 0xffffefff.toInt()) {
      // Reached when keywords was read. The cast only drops the nullable type, since the branch
      // that cleared the bit also stored a non-null list.
      return StarModel(
          id = id ?: throw AdapterSupport.missingProperty("id", "id", reader),
          adminName = adminName,
          loginId = loginId,
          nameOverseas = nameOverseas,
          imageUrl = imageUrl,
          statusMessage = statusMessage,
          nick = nick,
          profileUrl = profileUrl,
          profileUrlThumbnail = profileUrlThumbnail,
          backgroundUrl = backgroundUrl,
          defaultBackgroundUrl = defaultBackgroundUrl,
          createdAt = createdAt,
          keywords = keywords as List<String>
      )
    }
    
    // Otherwise go through the synthetic defaults constructor with the presence mask.
    val cstr = constructorRef ?:
        StarModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Map::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Date::class.java, List::class.java, Int::class.javaPrimitiveType!!,
        AdapterSupport.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // For example, JSON without keywords leaves mask0 at -1, so bit 12 is set and StarModel's
    // constructor substitutes emptyList() for the null passed here. The trailing null fills the
    // marker slot. The looked-up parameter types must match StarModel's property order exactly, or
    // the lookup fails.
    val model_constructorResult_0 = cstr.newInstance(
        id ?: throw AdapterSupport.missingProperty("id", "id", reader),
        adminName,
        loginId,
        nameOverseas,
        imageUrl,
        statusMessage,
        nick,
        profileUrl,
        profileUrlThumbnail,
        backgroundUrl,
        defaultBackgroundUrl,
        createdAt,
        keywords,
        mask0,
        null
    )
    return model_constructorResult_0
  }
}
