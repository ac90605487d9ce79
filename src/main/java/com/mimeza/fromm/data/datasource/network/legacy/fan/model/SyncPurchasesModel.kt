/*
 * Wraps a list of SyncPurchaseModel entries under a JSON key named list.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncPurchasesModel (
    val list: List<SyncPurchaseModel>
)
