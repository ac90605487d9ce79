/*
 * JSON request body carrying one required starId string.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivateAutoRenewalRequest(val starId: String)
