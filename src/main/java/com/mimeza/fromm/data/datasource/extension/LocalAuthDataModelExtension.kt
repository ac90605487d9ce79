/*
 * Converts LocalAuthDataModel to and from JSON through one Moshi adapter that both functions
 * share.
 */
package com.mimeza.fromm.data.datasource.extension

import com.mimeza.fromm.data.datasource.model.LocalAuthDataModel
import com.squareup.moshi.Moshi

private val moshi = Moshi.Builder().build()

private val adapter = moshi.adapter(LocalAuthDataModel::class.java)

internal fun LocalAuthDataModel.toJson(): String {
    return adapter.toJson(this)
}

internal fun String.toLocalAuthDataModel(): LocalAuthDataModel? {
    return try {
        adapter.fromJson(this)
    } catch (_: Exception) {
        null
    }
}
