/*
 * Converts JSON to and from RefreshTokenBody, where all six fields are required. fromJson matches
 * names through an options table and hands each value to a delegate adapter fetched once from
 * Moshi. It rejects a null as soon as it is read, and after the object closes it checks for fields
 * that never arrived. toJson writes the six fields in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ResourceTokenDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RefreshTokenBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenBody>() {
    /**
     * The order sets the index selectName returns and must match the when cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken",
        "resourceToken", "expiresIn", "level", "userInfoVersion")

    /**
     * Shared by accessToken, refreshToken and level; the trailing name is only passed along to the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "accessToken")

    /**
     * The nested resourceToken object is parsed by whatever adapter Moshi supplies for
     * ResourceTokenDataModel.
     */
    private val resourceTokenDataModelAdapter: JsonAdapter<ResourceTokenDataModel> =
        moshi.adapter(ResourceTokenDataModel::class.java, emptySet(),
        "resourceToken")

    /**
     * Primitive long and int types are used here because expiresIn and userInfoVersion may never
     * be null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "expiresIn")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "userInfoVersion")

    /**
     * 38 is the exact text length: 21 for the prefix with its parenthesis, 16 for the class name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(RefreshTokenBody)") }

    public override fun fromJson(reader: JsonReader): RefreshTokenBody {
      // Locals start null so a missing field can be detected after the loop; a repeated key
      // overwrites the earlier value.
      var accessToken: String? = null
      var refreshToken: String? = null
      var resourceToken: ResourceTokenDataModel? = null
      var expiresIn: Long? = null
      var level: String? = null
      var userInfoVersion: Int? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // Unknown names yield -1 and are skipped along with their values, so extra fields in the
        // body do not break parsing.
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            accessToken = stringAdapter.fromJson(reader)
            // An explicit null is rejected at once, naming the field; every case below follows the
            // same pattern.
            if (accessToken == null) {
              throw Util.unexpectedNull("accessToken", "accessToken", reader)
            }
          }
          1 -> {
            refreshToken = stringAdapter.fromJson(reader)
            if (refreshToken == null) {
              throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
            }
          }
          2 -> {
            resourceToken = resourceTokenDataModelAdapter.fromJson(reader)
            if (resourceToken == null) {
              throw Util.unexpectedNull("resourceToken", "resourceToken", reader)
            }
          }
          3 -> {
            expiresIn = longAdapter.fromJson(reader)
            if (expiresIn == null) {
              throw Util.unexpectedNull("expiresIn", "expiresIn", reader)
            }
          }
          4 -> {
            level = stringAdapter.fromJson(reader)
            if (level == null) {
              throw Util.unexpectedNull("level", "level", reader)
            }
          }
          5 -> {
            userInfoVersion = intAdapter.fromJson(reader)
            if (userInfoVersion == null) {
              throw Util.unexpectedNull("userInfoVersion", "userInfoVersion", reader)
            }
          }
        }
      }
      reader.endObject()
      // Missing keys are reported in declaration order, so a body lacking both expiresIn and level
      // fails on expiresIn.
      if (accessToken == null) {
        throw Util.missingProperty("accessToken", "accessToken", reader)
      }
      if (refreshToken == null) {
        throw Util.missingProperty("refreshToken", "refreshToken", reader)
      }
      if (resourceToken == null) {
        throw Util.missingProperty("resourceToken", "resourceToken", reader)
      }
      if (expiresIn == null) {
        throw Util.missingProperty("expiresIn", "expiresIn", reader)
      }
      if (level == null) {
        throw Util.missingProperty("level", "level", reader)
      }
      if (userInfoVersion == null) {
        throw Util.missingProperty("userInfoVersion", "userInfoVersion", reader)
      }
      return RefreshTokenBody(
          accessToken = accessToken,
          refreshToken = refreshToken,
          resourceToken = resourceToken,
          expiresIn = expiresIn,
          level = level,
          userInfoVersion = userInfoVersion
      )
    }

    public override fun toJson(writer: JsonWriter, value: RefreshTokenBody?): Unit {
      // A null body is refused instead of being written as JSON null; nullSafe() wraps the adapter
      // to allow that.
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("accessToken")
      stringAdapter.toJson(writer, value.accessToken)
      writer.name("refreshToken")
      stringAdapter.toJson(writer, value.refreshToken)
      writer.name("resourceToken")
      resourceTokenDataModelAdapter.toJson(writer, value.resourceToken)
      writer.name("expiresIn")
      longAdapter.toJson(writer, value.expiresIn)
      writer.name("level")
      stringAdapter.toJson(writer, value.level)
      writer.name("userInfoVersion")
      intAdapter.toJson(writer, value.userInfoVersion)
      writer.endObject()
    }
}
