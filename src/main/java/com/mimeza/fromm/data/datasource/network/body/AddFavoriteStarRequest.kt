/*
 * Request body carrying the id of the star to add as a favorite.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFavoriteStarRequest(
    val starId: String
)
