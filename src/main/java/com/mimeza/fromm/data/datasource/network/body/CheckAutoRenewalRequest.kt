/*
 * A request body holding one star id, serialised to JSON by Moshi.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckAutoRenewalRequest(val starId: String)
