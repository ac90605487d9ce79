/*
 * Holds one required manager profile, which Moshi reads and writes through
 * ManagerProfileBodyJsonAdapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ManagerProfileDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManagerProfileBody(
    val profile: ManagerProfileDataModel
)
