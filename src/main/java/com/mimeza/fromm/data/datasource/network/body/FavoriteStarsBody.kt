/*
 * Wraps the favoriteStars list; the annotation makes Moshi read and write it through
 * FavoriteStarsBodyJsonAdapter in this package.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteStarsBody(
    val favoriteStars: List<FavoriteStarDataModel>,
)
