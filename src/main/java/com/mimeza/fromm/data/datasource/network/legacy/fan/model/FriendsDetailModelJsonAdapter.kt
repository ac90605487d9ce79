/*
 * Converts FriendsDetailModel to and from a JSON object with Moshi. The child adapters are looked
 * up once, at construction, and reused on every call. fromJson takes keys in any order, sends each
 * known key to the adapter for its type, and builds the model only after endObject. toJson writes
 * friends, then usingTicket.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FriendsDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<FriendsDetailModel>() {
  /**
   * selectName returns the position of a name in this list: 0 for friends, 1 for usingTicket. The
   * when branches below rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("friends", "usingTicket")

  private val listOfFriendModelAdapter: JsonAdapter<List<FriendModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FriendModel::class.java),
          emptySet(), "friends")

  private val nullablePurchaseTicketModelAdapter: JsonAdapter<PurchaseTicketModel?> =
      moshi.adapter(PurchaseTicketModel::class.java, emptySet(), "usingTicket")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FriendsDetailModel").append(')') }

  override fun fromJson(reader: JsonReader): FriendsDetailModel {
    var friends: List<FriendModel>? = null
    var usingTicket: PurchaseTicketModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for friends throws here at once. A key that is absent is only
          // caught after the loop.
          friends = listOfFriendModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("friends", "friends", reader)
        }
        1 -> {
          usingTicket = nullablePurchaseTicketModelAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the name and its value keeps the reader on the next key, so the loop
          // stays aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FriendsDetailModel(
        friends = friends ?: throw Util.missingProperty("friends", "friends", reader),
        usingTicket = usingTicket
    )
  }

  override fun toJson(writer: JsonWriter, value: FriendsDetailModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("friends")
    listOfFriendModelAdapter.toJson(writer, value.friends)
    writer.name("usingTicket")
    nullablePurchaseTicketModelAdapter.toJson(writer, value.usingTicket)
    writer.endObject()
  }
}
