// Stand-in for Sendbird Chat's REST request internals (repackaged as network, not served): what the first
// commit's channel requests describe, a request with a form body (ApiRequest) or a ready body (PlainApiRequest).
package network

import com.sendbird.android.internal.network.client.OkHttpType
import com.sendbird.android.shadow.okhttp3.RequestBody
import user.AdapterHolderE

interface ApiRequest {
    val url: String
    val headers: Map<String, Any?>
    val body: Map<String, Any?>
    /** Query parameters, or null for none. */
    val params: Map<String, String>?
    val httpType: OkHttpType
    /** The user the request is made for, or null for the current user. */
    val holder: AdapterHolderE?
    val isCacheable: Boolean
    val isAuthRequired: Boolean
    val isLogEnabled: Boolean
    val isPost: Boolean
    val isRetryable: Boolean
}

interface PlainApiRequest {
    val url: String
    val headers: Map<String, Any>
    val requestBody: RequestBody
    val httpType: OkHttpType
    val holder: AdapterHolderE?
    val isCacheable: Boolean
    val isAuthRequired: Boolean
    val isLogEnabled: Boolean
    val isPost: Boolean
    val isRetryable: Boolean
}
