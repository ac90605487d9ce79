/*
 * Holds a star response body whose six fields are all nullable. A key missing from the JSON leaves
 * its field null, and StarBodyJsonAdapter reads and writes it.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.BestFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.StarDataModel
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class StarBody (
    val bestFriend: BestFriendDataModel?,
    val normalFriend: NormalFriendDataModel?,
    val star: StarDataModel?,
    val isFavorite: Boolean?,
    val favoriteAddedAt: Date?,
    val sharedUrl: String?,
)
