/*
 * Holds the three required strings sent to update a push token: token, from and deviceId.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePushTokenRequest(val token: String, val from: String, val deviceId: String)
