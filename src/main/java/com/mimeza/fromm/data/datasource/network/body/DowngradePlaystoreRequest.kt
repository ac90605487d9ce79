/*
 * Carries the product id and prior purchase token for a downgrade.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DowngradePlaystoreRequest(
    val productId: String,
    val linkedPurchaseToken: String
)
