/*
 * Request body that carries a single star id, serialized by the generated Moshi adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StarRequest(
    val starId: String
)
