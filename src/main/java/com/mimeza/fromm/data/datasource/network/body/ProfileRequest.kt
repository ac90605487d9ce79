package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

// 프로필 전달 모델
@JsonClass(generateAdapter = true)
data class ProfileRequest(
    val nick: String?, // 팬 닉네임
    val gender: Int?,
    val birthday: String?, // 생년월일 2020-01-01
    val countryCode: String?,
    val backgroundUrl: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val statusMessage: String?,
    val phoneCountryCode: String?,
    val phoneCountryCodeNumber: String?,
    val phoneNumber: String?,
    val userInfoVersion: Int,
)
