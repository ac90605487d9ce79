// Stand-in for Sendbird Chat's helpers (R8-named internal.utils.d_2, not served): what a copied message list
// params takes over of the custom types, and the JSON and path pieces the first commit's REST requests build with.
package com.sendbird.android.internal.utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLEncoder

object d_2 {
    /** A map as a JSON object. */
    fun U(map: Map<*, *>): JsonElement = Gson().toJsonTree(map)

    /** A JSON request body. */
    fun a0(json: JsonObject): RequestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

    /** A path segment: the value URL-encoded, empty for null. */
    fun g0(value: String?): String = URLEncoder.encode(value.orEmpty(), "UTF-8")

    /** The values given for the copy win; the original's stand only where the copy names none. */
    fun g(
        currentTypes: List<String>?, newTypes: Collection<String>?, currentType: String?, newType: String?,
    ): Pair<List<String>?, String?> = Pair(newTypes?.toList() ?: currentTypes, newType ?: currentType)
}
