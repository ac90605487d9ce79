/*
 * Holds a required marketing-consent flag and three phone fields, each of which may be null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingAgreeRequest(
    val isMarketingAgree: Boolean,
    val phoneCountryCode: String?,
    val phoneCountryCodeNumber: String?,
    val phoneNumber: String?,
)
