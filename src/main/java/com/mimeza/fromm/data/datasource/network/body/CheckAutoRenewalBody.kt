/*
 * Pairs the frommPayAvailable and autoRenewalAvailable flags, both required in JSON.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckAutoRenewalBody(
    val frommPayAvailable: Boolean,
    val autoRenewalAvailable: Boolean
)
