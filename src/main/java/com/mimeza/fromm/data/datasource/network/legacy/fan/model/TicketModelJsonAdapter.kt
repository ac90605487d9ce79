/*
 * Reads and writes TicketModel as a flat JSON object with seven keys. fromJson walks the object
 * once, matching each name to its index in options and storing the decoded value in a nullable
 * local, then constructs TicketModel after endObject, so keys may arrive in any order. Three
 * shared sub-adapters from the Moshi instance do the value work: one for strings, one for longs
 * and one for string-to-string maps. A key that is absent or explicitly null causes a throw, and
 * unknown keys are skipped.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TicketModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TicketModel>() {
  /**
   * The when branches below depend on this order, because selectName returns the position here;
   * for example "slot" yields 5, so reordering names without renumbering the branches would route
   * values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appStoreId", "id", "order",
      "playStoreId", "purchaseMethodOverseas", "slot", "titleOverseas")

  /**
   * One string adapter instance serves all three String properties, not just appStoreId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appStoreId")

  /**
   * Shared by order and slot; Long::class.java is the primitive long class, so each value is read
   * as a whole JSON number.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "order")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "purchaseMethodOverseas")

  /**
   * The capacity 33 is the exact result length: 21 characters of prefix, 11 for TicketModel and
   * one closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TicketModel").append(')') }

  @OptIn(ExperimentalStdlibApi::class)
  public override fun fromJson(reader: JsonReader): TicketModel {
    var appStoreId: String? = null
    var id: String? = null
    var order: Long? = null
    var playStoreId: String? = null
    var purchaseMethodOverseas: Map<String, String>? = null
    var slot: Long? = null
    var titleOverseas: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value wins, since each branch simply reassigns its local.
      when (reader.selectName(options)) {
        0 -> appStoreId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appStoreId",
            "appStoreId", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        2 -> order = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        3 -> playStoreId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playStoreId",
            "playStoreId", reader)
        4 -> purchaseMethodOverseas = mapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("purchaseMethodOverseas", "purchaseMethodOverseas", reader)
        5 -> slot = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot",
            reader)
        6 -> titleOverseas = mapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("titleOverseas", "titleOverseas", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in declaration order, so for an empty object the error names
    // appStoreId first.
    return TicketModel(
        appStoreId = appStoreId ?: throw Util.missingProperty("appStoreId", "appStoreId", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        playStoreId = playStoreId ?: throw Util.missingProperty("playStoreId", "playStoreId",
            reader),
        purchaseMethodOverseas = purchaseMethodOverseas ?:
            throw Util.missingProperty("purchaseMethodOverseas", "purchaseMethodOverseas", reader),
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        titleOverseas = titleOverseas ?: throw Util.missingProperty("titleOverseas", "titleOverseas",
            reader)
    )
  }

  @OptIn(ExperimentalStdlibApi::class)
  public override fun toJson(writer: JsonWriter, value_: TicketModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appStoreId")
    stringAdapter.toJson(writer, value_.appStoreId)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("order")
    longAdapter.toJson(writer, value_.order)
    writer.name("playStoreId")
    stringAdapter.toJson(writer, value_.playStoreId)
    writer.name("purchaseMethodOverseas")
    mapOfStringStringAdapter.toJson(writer, value_.purchaseMethodOverseas)
    writer.name("slot")
    longAdapter.toJson(writer, value_.slot)
    writer.name("titleOverseas")
    mapOfStringStringAdapter.toJson(writer, value_.titleOverseas)
    writer.endObject()
  }
}
