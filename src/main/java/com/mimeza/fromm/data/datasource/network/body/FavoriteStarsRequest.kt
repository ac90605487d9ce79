/*
 * JSON body carrying the starIds list; Moshi serializes it with FavoriteStarsRequestJsonAdapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteStarsRequest(
    val starIds: List<String>,
)
