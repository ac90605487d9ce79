/*
 * Response body that wraps the list of stars returned by the network, decoded by Moshi.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.StarDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StarsBody(
    val stars: List<StarDataModel>
)
