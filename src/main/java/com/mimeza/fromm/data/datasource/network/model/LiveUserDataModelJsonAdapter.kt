/*
 * Reads and writes LiveUserDataModel as a JSON object of seven members. Four delegate adapters,
 * looked up from the Moshi instance when this adapter is built, do the work: non-null strings, a
 * primitive boolean, nullable strings and a nullable chat policy. Writing emits every member in a
 * fixed order. Reading takes members in any order into local holders and builds the model after
 * the closing brace, so a repeated member keeps its last value.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveUserDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveUserDataModel>() {
  /**
   * Each name's position is its branch number in fromJson, 0 for userId through 6 for chatPolicy,
   * so the two lists must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "level", "hasSupervisor",
      "chatToken", "nickname", "playbackUrl", "chatPolicy")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * javaPrimitiveType requests the primitive boolean adapter, matching the non-null hasSupervisor
   * property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasSupervisor")

  /**
   * Same String type as stringAdapter, but typed nullable so that nickname and playbackUrl can
   * carry JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nickname")

  private val nullableLiveChatPolicyDataModelAdapter: JsonAdapter<LiveChatPolicyDataModel?> =
      moshi.adapter(LiveChatPolicyDataModel::class.java, emptySet(), "chatPolicy")

  override fun toJson(writer: JsonWriter, value_: LiveUserDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("level")
    stringAdapter.toJson(writer, value_.level)
    writer.name("hasSupervisor")
    booleanAdapter.toJson(writer, value_.hasSupervisor)
    writer.name("chatToken")
    stringAdapter.toJson(writer, value_.chatToken)
    writer.name("nickname")
    // Nullable members are always passed to the writer, even when null; whether a null pair
    // appears in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("playbackUrl")
    nullableStringAdapter.toJson(writer, value_.playbackUrl)
    writer.name("chatPolicy")
    nullableLiveChatPolicyDataModelAdapter.toJson(writer, value_.chatPolicy)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LiveUserDataModel {
    var userId: String? = null
    var level: String? = null
    var hasSupervisor: Boolean? = null
    var chatToken: String? = null
    var nickname: String? = null
    var playbackUrl: String? = null
    var chatPolicy: LiveChatPolicyDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        1 -> level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        2 -> hasSupervisor = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasSupervisor", "hasSupervisor", reader)
        3 -> chatToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatToken",
            "chatToken", reader)
        // Optional members take whatever the adapter returns, including null, and a member that
        // never appears stays null.
        4 -> nickname = nullableStringAdapter.fromJson(reader)
        5 -> playbackUrl = nullableStringAdapter.fromJson(reader)
        6 -> chatPolicy = nullableLiveChatPolicyDataModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the four required members are checked for absence; for example
    // {"userId":"u","level":"1","hasSupervisor":true} fails with a missing chatToken error.
    return LiveUserDataModel(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        level = level ?: throw Util.missingProperty("level", "level", reader),
        hasSupervisor = hasSupervisor ?: throw Util.missingProperty("hasSupervisor",
            "hasSupervisor", reader),
        chatToken = chatToken ?: throw Util.missingProperty("chatToken", "chatToken", reader),
        nickname = nickname,
        playbackUrl = playbackUrl,
        chatPolicy = chatPolicy
    )
  }

  /**
   * 39 is 21 prefix characters, 17 for the model name and one for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LiveUserDataModel").append(')') }
}
