/*
 * Request body holding a list of star ids under the JSON key starIds.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReserveGoodbyeRequest(
    val starIds: List<String>
)
