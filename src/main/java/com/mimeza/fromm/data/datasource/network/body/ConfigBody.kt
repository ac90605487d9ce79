/*
 * Carries the fan and arti force-update records that ConfigBodyJsonAdapter maps to and from JSON.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ForceUpdateDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigBody (
    val fanForceUpdateVersion: ForceUpdateDataModel,
    val artiForceUpdateVersion: ForceUpdateDataModel
)
