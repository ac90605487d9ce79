/*
 * Describes one local-cache event as a stat of type FEATURE_LOCAL_CACHE_EVENT and serializes it
 * into the JSON that DefaultStat builds. The event's own fields are nested under a data key. The
 * JsonKey annotations carry camelCase names, while toJson writes snake_case names by hand.
 */
package com.sendbird.android.internal.stats

import com.sendbird.android.collection.MessageCollectionInitPolicy
import com.sendbird.android.internal.utils.addIfNonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import serialization.JsonKey

internal data class LocalCacheEventStat(
    @JsonKey("channelUrl") private val channelUrl: String,
    @JsonKey("startingPoint") private val startingPoint: Long,
    @JsonKey("measuredOn") internal val measuredOn: LocalCacheEventMeasuredOn,
    @JsonKey("event") internal val event: LocalCacheEvent,
    @JsonKey("maxDbSize") private val maxDbSize: Long,
    @JsonKey("messageInitPolicy") private val messageInitPolicy: MessageCollectionInitPolicy?,
    @JsonKey("useLocalCache") private val useLocalCache: Boolean,
    @JsonKey("collectionId") private val collectionId: String? = null
) : DefaultStat(StatType.FEATURE_LOCAL_CACHE_EVENT) {

    override fun toJson(): JsonObject {
        val data = JsonObject()
        data.addProperty("channel_url", channelUrl)
        data.addProperty("starting_point", startingPoint)
        // Enum constants are written by name in lowercase, so renaming a constant changes the
        // value that is sent.
        data.addProperty("measured_on", measuredOn.name.lowercase())
        data.addProperty("event", event.name.lowercase())
        data.addProperty("max_db_size", maxDbSize)
        // The safe calls turn a null policy into a null argument. Whether the key is then written
        // is left to addIfNonNull, which is also used for collection_id.
        data.addIfNonNull("message_init_policy", messageInitPolicy?.name?.lowercase())
        data.addProperty("use_local_cache", useLocalCache)
        data.addIfNonNull("collection_id", collectionId)
        // The base object from DefaultStat is built first, and the fields above are attached to it
        // as one nested object.
        return super.toJson().apply {
            add("data", data)
        }
    }
}
