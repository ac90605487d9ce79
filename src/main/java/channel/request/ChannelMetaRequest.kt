/*
 * Builds a read request for a channel's meta counters or meta data, or for a user's mute state in
 * that channel. Each constructor fixes the type, the payload and the finished URL, and every
 * getter afterwards branches on the stored type. The keys constructor serves types 0 and 1, the
 * holder constructor always sets type 2. The body and holder getters cast the payload to the kind
 * their branch expects.
 */
package channel.request

import com.sendbird.android.internal.network.client.OkHttpType
import com.sendbird.android.internal.network.commands.api.API
import com.sendbird.android.internal.utils.d_2
import network.ApiRequest
import user.AdapterHolderE
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Type 0 reads meta counters, type 1 reads meta data, type 2 reads the mute state of a user.
 */
class ChannelMetaRequest : ApiRequest {
    /**
     * Any value other than 0 or 1 takes the last branch in every getter, so it behaves as type 2.
     */
    private val type: Int
    override val url: String
    /**
     * Keys collection for types 0 and 1, the possibly null holder for type 2.
     */
    private val payload: Any?

    constructor(isOpenChannel: Boolean, channelUrl: String, keys: Collection<*>, type: Int) {
        this.type = type
        this.payload = keys
        // Only type 1 picks the metadata endpoint, and every other value gets the meta counter
        // one. For example, type 0 with isOpenChannel false yields the group channel meta counter
        // template.
        val template = when (type) {
            1 -> if (isOpenChannel) {
                API.OPENCHANNELS_CHANNELURL_METADATA.publicUrl()
            } else {
                API.GROUPCHANNELS_CHANNELURL_METADATA.publicUrl()
            }
            else -> if (isOpenChannel) {
                API.OPENCHANNELS_CHANNELURL_METACOUNTER.publicUrl()
            } else {
                API.GROUPCHANNELS_CHANNELURL_METACOUNTER.publicUrl()
            }
        }
        // The channel URL is form-encoded before it goes into the path, so "a b/c" becomes
        // "a+b%2Fc". If the charset is refused, null is passed on, and String.format writes it as
        // the text null.
        val encodedChannelUrl = try {
            URLEncoder.encode(channelUrl, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            null
        }
        url = String.format(template, encodedChannelUrl)
    }

    /**
     * The mute endpoint needs two placeholders: the encoded channel URL, then the holder's user id
     * passed through d_2.g0. A null holder passes null there.
     */
    constructor(isOpenChannel: Boolean, channelUrl: String, holder: AdapterHolderE?) {
        this.type = 2
        this.payload = holder
        val template = if (isOpenChannel) {
            API.OPENCHANNELS_CHANNELURL_MUTE_USERID.publicUrl()
        } else {
            API.GROUPCHANNELS_CHANNELURL_MUTE_USERID.publicUrl()
        }
        val encodedChannelUrl = try {
            URLEncoder.encode(channelUrl, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            null
        }
        url = String.format(template, encodedChannelUrl, d_2.g0(holder?.userId))
    }

    /**
     * Every type sends no extra headers.
     */
    override val headers: Map<String, Any?>
        get() {
            return when (type) {
                0 -> emptyMap()
                1 -> emptyMap()
                else -> emptyMap()
            }
        }

    /**
     * Types 0 and 1 send the keys under "keys". Type 2 sends an empty body.
     */
    override val body: Map<String, Any?>
        get() {
            return when (type) {
                0 -> {
                    val hashMap = HashMap<String, Any?>()
                    hashMap["keys"] = payload as Collection<*>

                    hashMap
                }
                1 -> {
                    val hashMap = HashMap<String, Any?>()
                    hashMap["keys"] = payload as Collection<*>

                    hashMap
                }
                else -> emptyMap()
            }
        }

    /**
     * Only the metadata read asks for timestamps, with include_ts=true. The other types add no
     * query parameters.
     */
    override val params: Map<String, String>?
        get() {
            return when (type) {
                0 -> {
                    null
                }
                1 -> {
                    val hashMap = HashMap<String, String>()
                    hashMap["include_ts"] = "true"

                    hashMap
                }
                else -> {
                    null
                }
            }
        }

    override val httpType: OkHttpType
        get() {
            return when (type) {
                0 -> OkHttpType.DEFAULT
                1 -> OkHttpType.DEFAULT
                else -> OkHttpType.DEFAULT
            }
        }

    /**
     * Only the mute request exposes its holder. The meta reads return null.
     */
    override val holder: AdapterHolderE?
        get() {
            return when (type) {
                0 -> null
                1 -> null
                else -> payload as AdapterHolderE?
            }
        }

    /**
     * Caching, auth, logging and retry are enabled for every type alike.
     */
    override val isCacheable: Boolean
        get() {
            return when (type) {
                0 -> true
                1 -> true
                else -> true
            }
        }

    override val isAuthRequired: Boolean
        get() {
            return when (type) {
                0 -> true
                1 -> true
                else -> true
            }
        }

    override val isLogEnabled: Boolean
        get() {
            return when (type) {
                0 -> true
                1 -> true
                else -> true
            }
        }

    /**
     * The two meta reads are not POST, while type 2 and any other value are.
     */
    override val isPost: Boolean
        get() {
            return when (type) {
                0 -> false
                1 -> false
                else -> true
            }
        }

    override val isRetryable: Boolean
        get() {
            return when (type) {
                0 -> true
                1 -> true
                else -> true
            }
        }
}
