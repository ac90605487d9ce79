/*
 * Builds the request for the open-channel mute endpoint. The constructor fixes the URL once from
 * the encoded channel URL. getBody rebuilds the payload of user id, optional description and
 * optional duration on each call. The other overrides mark the call as needing a session and auth,
 * retryable, logged, uncached and without extra headers.
 */
package app.channel.request

import app.adapter.AdapterHolderE
import app.network.ApiRequest
import com.sendbird.android.internal.network.client.OkHttpType
import com.sendbird.android.internal.network.commands.api.API
import com.sendbird.android.internal.utils.d_2
import com.sendbird.android.shadow.com.google.gson.l_2
import com.sendbird.android.shadow.okhttp3.w_2

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class MuteChannelRequest(
    channelUrl: String,
    private val userId: String,
    private val description: String?,
    private val seconds: Int?,
) : ApiRequest {
    /**
     * Percent-encodes the channel URL with UTF-8 before it goes into the path template, so "a b/c"
     * becomes "a+b%2Fc".
     */
    private val url = String.format(
        API.OPENCHANNELS_CHANNELURL_MUTE.publicUrl(),
        try {
            URLEncoder.encode(channelUrl, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            null
        }
    )

    override fun getUrl(): String = url

    override fun getHttpType(): OkHttpType = OkHttpType.DEFAULT

    override fun getBody(): w_2? {
        val jsonBody = l_2()
        jsonBody.o("user_id", userId)
        d_2.b(jsonBody, "description", description)
        // The duration is sent as text, so 60 becomes "60", and a null duration stays null.
        d_2.b(jsonBody, "seconds", seconds?.toString())
        return d_2.a0(jsonBody)
    }

    override fun getAdapterHolder(): AdapterHolderE? = null

    override fun requiresSession(): Boolean = true

    override fun requiresAuth(): Boolean = true

    override fun isRetryable(): Boolean = true

    override fun getHeaders(): Map<String, String> = emptyMap()

    override fun isCacheable(): Boolean = false

    override fun logsRequest(): Boolean = true
}
