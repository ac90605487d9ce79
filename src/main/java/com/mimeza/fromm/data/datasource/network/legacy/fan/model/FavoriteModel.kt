/*
 * Wraps the list of favorite stars kept under the JSON key favorite.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteModel(
    val favorite: List<FavoriteStarModel>
)
