/*
 * Request body naming the star whose auto-renewal should be revoked.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RevokeAutoRenewalRequest(val starId: String)
