/*
 * Reads and writes FriendsModel as a JSON object through Moshi. Each property goes to a child
 * adapter that is built once in the constructor. fromJson collects values into nullable locals
 * while it scans keys in any order, then checks the required ones after endObject. toJson emits
 * friends, slot and usingTicket in that order.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FriendsModelJsonAdapter(moshi: Moshi) : JsonAdapter<FriendsModel>() {
  /**
   * selectName yields positions 0, 1 and 2, and the when branches depend on them. Reordering names
   * here without changing the branches would send values to the wrong property.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("friends", "slot", "usingTicket")

  private val listOfFriendModelAdapter: JsonAdapter<List<FriendModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FriendModel::class.java),
          emptySet(), "friends")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "slot")

  private val nullablePurchaseTicketModelAdapter: JsonAdapter<PurchaseTicketModel?> =
      moshi.adapter(PurchaseTicketModel::class.java, emptySet(), "usingTicket")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FriendsModel").append(')') }

  override fun fromJson(reader: JsonReader): FriendsModel {
    var friends: List<FriendModel>? = null
    // Boxed and nullable, so a slot that was never read can be told apart from a real slot of 0.
    var slot: Int? = null
    var usingTicket: PurchaseTicketModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          friends = listOfFriendModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("friends", "friends", reader)
        }
        1 -> {
          // A JSON null for slot fails here and is not defaulted. For example,
          // {"friends":[],"slot":null} throws unexpectedNull.
          slot = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("slot", "slot", reader)
        }
        2 -> {
          usingTicket = nullablePurchaseTicketModelAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If friends or slot never appeared, missingProperty is thrown here. For example,
    // {"friends":[]} fails on slot, while a missing usingTicket just stays null.
    return FriendsModel(
        friends = friends ?: throw Util.missingProperty("friends", "friends", reader),
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        usingTicket = usingTicket
    )
  }

  override fun toJson(writer: JsonWriter, value: FriendsModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("friends")
    listOfFriendModelAdapter.toJson(writer, value.friends)
    writer.name("slot")
    intAdapter.toJson(writer, value.slot)
    writer.name("usingTicket")
    nullablePurchaseTicketModelAdapter.toJson(writer, value.usingTicket)
    writer.endObject()
  }
}
