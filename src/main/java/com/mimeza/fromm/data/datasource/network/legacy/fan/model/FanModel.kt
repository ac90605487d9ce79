/*
 * Holds one fan profile as JSON data, with id, email and nick required and every other property
 * optional.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

import java.util.Date

/**
 * Moshi codegen pairs this class with FanModelJsonAdapter, which enforces the three non-null
 * properties.
 */
@JsonClass(generateAdapter = true)
data class FanModel(
    val id: String,
    val birthday: Date?,
    val countryCode: String?,
    val email: String,
    val gender: Int?,
    val nick: String,
    val adminName: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val statusMessage: String?,
    val backgroundUrl: String?,
    val code: String?,
    val phoneCountryCode: String?,
    val phoneNumber: String?,
    val isMarketingAgree: Boolean?,
    val pushToken: String?,
    val createdAt: Date?
)
