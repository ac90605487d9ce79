/*
 * Builds a write request that either updates a channel's meta counters or updates a user's push
 * device details. Each constructor fixes the type, URL and two stored values, and the getters then
 * turn those into a JSON body and flags. The meta counter constructor stores the counter map and
 * update mode, while the push constructor stores the device info and holder. The requestBody and
 * holder getters cast these stored values according to type.
 */
package channel.request

import com.sendbird.android.internal.network.client.OkHttpType
import com.sendbird.android.internal.network.commands.api.API
import com.sendbird.android.internal.network.commands.api.channel.base.metacounters.UpdateMetaCounterMode
import com.sendbird.android.internal.user.PushData
import com.sendbird.android.internal.user.PushDeviceInfo
import com.sendbird.android.internal.utils.d_2
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.okhttp3.RequestBody
import network.PlainApiRequest
import user.AdapterHolderE
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Type 0 updates channel meta counters, type 1 updates the push device info of a user.
 */
class ChannelUpdateRequest : PlainApiRequest {
    /**
     * Type 0 is the meta counter update, and any other value takes the push device branch.
     */
    private val type: Int
    override val url: String
    /**
     * Counter map for type 0, PushDeviceInfo for the push request.
     */
    private val body: Any
    /**
     * UpdateMetaCounterMode for type 0, the possibly null holder for the push request.
     */
    private val extra: Any?

    override val headers: Map<String, Any>
        get() = when (type) {
            0 -> emptyMap()
            else -> emptyMap()
        }

    /**
     * Returns the requested request body.
     */
    override val requestBody: RequestBody
        get() {
            // Counter updates send the map converted by d_2.U, upsert fixed at false and the
            // mode's value. Both branches hand the JsonObject to d_2.a0 for the RequestBody.
            return when (type) {
                0 -> {
                    val jsonObject = JsonObject()
                    jsonObject.add("metacounter", d_2.U(body as Map<*, *>))
                    jsonObject.addProperty("upsert", false)
                    jsonObject.addProperty("mode", (extra as UpdateMetaCounterMode).value)

                    d_2.a0(jsonObject)
                }
                else -> {
                    // Only manufacturer and OS version go in the body, because the user id, token
                    // type and token are already part of the URL.
                    val jsonObject = JsonObject()
                    val deviceInfo = body as PushDeviceInfo
                    jsonObject.addProperty("device_manufacturer", deviceInfo.manufacturer)
                    jsonObject.addProperty("device_os", deviceInfo.osVersion)

                    d_2.a0(jsonObject)
                }
            }
        }

    override val httpType: OkHttpType
        get() = when (type) {
            0 -> OkHttpType.DEFAULT
            else -> OkHttpType.DEFAULT
        }

    /**
     * Only the push request exposes a holder, taken from extra.
     */
    override val holder: AdapterHolderE?
        get() = when (type) {
            0 -> null
            else -> extra as AdapterHolderE?
        }

    /**
     * Caching, auth, logging and retry are enabled for both types.
     */
    override val isCacheable: Boolean
        get() = when (type) {
            0 -> true
            else -> true
        }

    override val isAuthRequired: Boolean
        get() = when (type) {
            0 -> true
            else -> true
        }

    override val isLogEnabled: Boolean
        get() = when (type) {
            0 -> true
            else -> true
        }

    /**
     * The meta counter update is not POST, while the push update is.
     */
    override val isPost: Boolean
        get() = when (type) {
            0 -> false
            else -> true
        }

    override val isRetryable: Boolean
        get() = when (type) {
            0 -> true
            else -> true
        }

    /**
     * The arguments fill the template in order: user id through d_2.g0, token type as given, then
     * the token through d_2.g0. A null holder passes null as the user id.
     */
    constructor(data: PushData, deviceInfo: PushDeviceInfo, holder: AdapterHolderE?) {
        this.type = 1
        this.body = deviceInfo
        this.extra = holder

        url = String.format(
            API.USERS_USERID_PUSH_UPDATE.publicUrl(),
            d_2.g0(holder?.userId),
            data.tokenType,
            d_2.g0(data.token)
        )
    }

    constructor(
        isOpenChannel: Boolean,
        channelUrl: String,
        metaCounterMap: Map<*, *>,
        mode: UpdateMetaCounterMode
    ) {
        this.type = 0
        this.body = metaCounterMap
        this.extra = mode

        // The channel kind picks the open or group meta counter template, which has one
        // placeholder for the channel URL.
        val localObject: String = if (isOpenChannel) {
            API.OPENCHANNELS_CHANNELURL_METACOUNTER.publicUrl()
        } else {
            API.GROUPCHANNELS_CHANNELURL_METACOUNTER.publicUrl()
        }

        // The channel URL is form-encoded so its characters don't split the path. On a refused
        // charset, null is written into the URL as the text null.
        val encodedChannelUrl = try {
            URLEncoder.encode(channelUrl, "UTF-8")
        } catch (localUnsupportedEncodingException: UnsupportedEncodingException) {
            null
        }

        url = String.format(localObject, encodedChannelUrl)
    }
}
