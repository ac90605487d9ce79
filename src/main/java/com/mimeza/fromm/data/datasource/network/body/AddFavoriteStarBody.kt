/*
 * JSON request body wrapping one required FavoriteStarDataModel under the favoriteStar key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFavoriteStarBody(val favoriteStar: FavoriteStarDataModel)
