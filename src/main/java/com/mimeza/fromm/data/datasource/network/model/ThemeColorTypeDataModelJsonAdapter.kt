/*
 * Converts ThemeColorTypeDataModel to and from JSON with Moshi's streaming reader and writer.
 * Reading matches each key against a fixed list of names and hands the value to one of two shared
 * child adapters. It keeps the results in locals and builds the object once, at the end. Writing
 * emits the same twelve keys in the same order. Both child adapters are fetched from the Moshi
 * instance once, at construction.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "SpellCheckingInspection")
class ThemeColorTypeDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<ThemeColorTypeDataModel>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must follow this exact order. Inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("splash_background",
      "profile_background", "profile_text", "message_background", "message_text",
      "chat_room_background", "received_message_background", "received_message_text",
      "star_nick_text", "time_text", "divider_background", "divider_text")

  /**
   * One adapter serves all three string properties, and a JSON null yields null rather than an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "splashBackground")

  /**
   * The nine ColorModeDataModel properties share this adapter, so nested objects are parsed by
   * whatever adapter Moshi holds for that type.
   */
  private val nullableColorModeDataModelAdapter: JsonAdapter<ColorModeDataModel?> =
      moshi.adapter(ColorModeDataModel::class.java, emptySet(), "messageBackground")

  override fun toString(): String = "GeneratedJsonAdapter(ThemeColorTypeDataModel)"

  override fun fromJson(reader: JsonReader): ThemeColorTypeDataModel {
    // Each local starts as null, so any key absent from the input stays null in the result.
    var splashBackground: String? = null
    var profileBackground: String? = null
    var profileText: String? = null
    var messageBackground: ColorModeDataModel? = null
    var messageText: ColorModeDataModel? = null
    var chatRoomBackground: ColorModeDataModel? = null
    var receivedMessageBackground: ColorModeDataModel? = null
    var receivedMessageText: ColorModeDataModel? = null
    var starNickText: ColorModeDataModel? = null
    var timeText: ColorModeDataModel? = null
    var dividerBackground: ColorModeDataModel? = null
    var dividerText: ColorModeDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a key not in the list. A repeated
      // key overwrites the earlier value: with two splash_background entries, the second one is
      // kept.
      when (reader.selectName(options)) {
        0 -> splashBackground = nullableStringAdapter.fromJson(reader)
        1 -> profileBackground = nullableStringAdapter.fromJson(reader)
        2 -> profileText = nullableStringAdapter.fromJson(reader)
        3 -> messageBackground = nullableColorModeDataModelAdapter.fromJson(reader)
        4 -> messageText = nullableColorModeDataModelAdapter.fromJson(reader)
        5 -> chatRoomBackground = nullableColorModeDataModelAdapter.fromJson(reader)
        6 -> receivedMessageBackground = nullableColorModeDataModelAdapter.fromJson(reader)
        7 -> receivedMessageText = nullableColorModeDataModelAdapter.fromJson(reader)
        8 -> starNickText = nullableColorModeDataModelAdapter.fromJson(reader)
        9 -> timeText = nullableColorModeDataModelAdapter.fromJson(reader)
        10 -> dividerBackground = nullableColorModeDataModelAdapter.fromJson(reader)
        11 -> dividerText = nullableColorModeDataModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed here. Otherwise the next pass of the loop
          // would read the value as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after endObject, so a reader error partway through the object
    // throws before any ThemeColorTypeDataModel exists.
    return ThemeColorTypeDataModel(
        splashBackground = splashBackground,
        profileBackground = profileBackground,
        profileText = profileText,
        messageBackground = messageBackground,
        messageText = messageText,
        chatRoomBackground = chatRoomBackground,
        receivedMessageBackground = receivedMessageBackground,
        receivedMessageText = receivedMessageText,
        starNickText = starNickText,
        timeText = timeText,
        dividerBackground = dividerBackground,
        dividerText = dividerText
    )
  }

  override fun toJson(writer: JsonWriter, value: ThemeColorTypeDataModel?) {
    // A null root value is refused outright, and the message points callers to the nullSafe()
    // wrapper for nullable writes.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is written before its value whether or not that value is null. Null values pass
    // through the nullable adapters.
    writer.name("splash_background")
    nullableStringAdapter.toJson(writer, value.splashBackground)
    writer.name("profile_background")
    nullableStringAdapter.toJson(writer, value.profileBackground)
    writer.name("profile_text")
    nullableStringAdapter.toJson(writer, value.profileText)
    writer.name("message_background")
    nullableColorModeDataModelAdapter.toJson(writer, value.messageBackground)
    writer.name("message_text")
    nullableColorModeDataModelAdapter.toJson(writer, value.messageText)
    writer.name("chat_room_background")
    nullableColorModeDataModelAdapter.toJson(writer, value.chatRoomBackground)
    writer.name("received_message_background")
    nullableColorModeDataModelAdapter.toJson(writer, value.receivedMessageBackground)
    writer.name("received_message_text")
    nullableColorModeDataModelAdapter.toJson(writer, value.receivedMessageText)
    writer.name("star_nick_text")
    nullableColorModeDataModelAdapter.toJson(writer, value.starNickText)
    writer.name("time_text")
    nullableColorModeDataModelAdapter.toJson(writer, value.timeText)
    writer.name("divider_background")
    nullableColorModeDataModelAdapter.toJson(writer, value.dividerBackground)
    writer.name("divider_text")
    nullableColorModeDataModelAdapter.toJson(writer, value.dividerText)
    writer.endObject()
  }
}
