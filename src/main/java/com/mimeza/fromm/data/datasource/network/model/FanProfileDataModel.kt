/*
 * Holds a fan's account profile decoded from network JSON.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi's generated adapter rejects a missing or null id, email, nick or isMarketingAgree, and the
 * Date fields need a registered Date adapter.
 */
@JsonClass(generateAdapter = true)
data class FanProfileDataModel(
    val id: String,
    val email: String,
    val nick: String,
    val birthday: Date?,
    val gender: Int?,
    val countryCode: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val backgroundUrl: String?,
    val statusMessage: String?,
    val isMarketingAgree: Boolean,
    val phoneCountryCode: String?,
    val phoneCountryCodeNumber: String?,
    val phoneNumber: String?,
    val pushToken: String?,
    val createdAt: Date?,
)
