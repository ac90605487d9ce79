/*
 * Reads and writes the JSON body of a profile request as a ProfileRequest. Names are matched
 * against one options table whose order fixes the indices that fromJson switches on, and values go
 * through three delegate adapters fetched once from Moshi. Every field but userInfoVersion may be
 * absent or null; userInfoVersion must be present and non-null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProfileRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileRequest>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nick", "gender", "birthday",
        "countryCode", "backgroundUrl", "profileUrl", "profileUrlThumbnail",
        "statusMessage", "phoneCountryCode", "phoneCountryCodeNumber",
        "phoneNumber", "userInfoVersion")

    /**
     * One adapter serves all ten string fields; the trailing name is only passed along to the
     * lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "nick")

    /**
     * javaObjectType selects the boxed Integer, whose adapter maps a JSON null to a Kotlin null,
     * so gender may be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "gender")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "userInfoVersion")

    /**
     * 36 is the exact text length: 21 for the prefix with its opening parenthesis, 14 for the
     * class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(ProfileRequest)") }

    public override fun fromJson(reader: JsonReader): ProfileRequest {
      var nick: String? = null
      var gender: Int? = null
      var birthday: String? = null
      var countryCode: String? = null
      var backgroundUrl: String? = null
      var profileUrl: String? = null
      var profileUrlThumbnail: String? = null
      var statusMessage: String? = null
      var phoneCountryCode: String? = null
      var phoneCountryCodeNumber: String? = null
      var phoneNumber: String? = null
      var userInfoVersion: Int? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // selectName gives the index of a known name or -1; unknown names and their values are
        // skipped, so {"nick":"a","extra":1} sets nick and ignores extra. A repeated key keeps its
        // last value.
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> nick = nullableStringAdapter.fromJson(reader)
          1 -> gender = nullableIntAdapter.fromJson(reader)
          2 -> birthday = nullableStringAdapter.fromJson(reader)
          3 -> countryCode = nullableStringAdapter.fromJson(reader)
          4 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
          5 -> profileUrl = nullableStringAdapter.fromJson(reader)
          6 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
          7 -> statusMessage = nullableStringAdapter.fromJson(reader)
          8 -> phoneCountryCode = nullableStringAdapter.fromJson(reader)
          9 -> phoneCountryCodeNumber = nullableStringAdapter.fromJson(reader)
          10 -> phoneNumber = nullableStringAdapter.fromJson(reader)
          11 -> {
            userInfoVersion = intAdapter.fromJson(reader)
            if (userInfoVersion == null) {
              throw Util.unexpectedNull("userInfoVersion", "userInfoVersion", reader)
            }
          }
        }
      }
      reader.endObject()
      // The check inside the loop catches an explicit null; this one catches the key never
      // appearing, so {"nick":"a"} alone fails here.
      if (userInfoVersion == null) {
        throw Util.missingProperty("userInfoVersion", "userInfoVersion", reader)
      }
      return ProfileRequest(
          nick = nick,
          gender = gender,
          birthday = birthday,
          countryCode = countryCode,
          backgroundUrl = backgroundUrl,
          profileUrl = profileUrl,
          profileUrlThumbnail = profileUrlThumbnail,
          statusMessage = statusMessage,
          phoneCountryCode = phoneCountryCode,
          phoneCountryCodeNumber = phoneCountryCodeNumber,
          phoneNumber = phoneNumber,
          userInfoVersion = userInfoVersion
      )
    }

    public override fun toJson(writer: JsonWriter, value: ProfileRequest?): Unit {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // All twelve names are written in a fixed order; whether a null field appears as null or is
      // dropped is up to the writer's serializeNulls setting.
      writer.beginObject()
      writer.name("nick")
      nullableStringAdapter.toJson(writer, value.nick)
      writer.name("gender")
      nullableIntAdapter.toJson(writer, value.gender)
      writer.name("birthday")
      nullableStringAdapter.toJson(writer, value.birthday)
      writer.name("countryCode")
      nullableStringAdapter.toJson(writer, value.countryCode)
      writer.name("backgroundUrl")
      nullableStringAdapter.toJson(writer, value.backgroundUrl)
      writer.name("profileUrl")
      nullableStringAdapter.toJson(writer, value.profileUrl)
      writer.name("profileUrlThumbnail")
      nullableStringAdapter.toJson(writer, value.profileUrlThumbnail)
      writer.name("statusMessage")
      nullableStringAdapter.toJson(writer, value.statusMessage)
      writer.name("phoneCountryCode")
      nullableStringAdapter.toJson(writer, value.phoneCountryCode)
      writer.name("phoneCountryCodeNumber")
      nullableStringAdapter.toJson(writer, value.phoneCountryCodeNumber)
      writer.name("phoneNumber")
      nullableStringAdapter.toJson(writer, value.phoneNumber)
      writer.name("userInfoVersion")
      intAdapter.toJson(writer, value.userInfoVersion)
      writer.endObject()
    }
}
