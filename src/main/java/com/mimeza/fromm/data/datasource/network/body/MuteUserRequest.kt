package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

// 채널 내 사용자 음소거 요청 바디
@JsonClass(generateAdapter = true)
data class MuteUserRequest(
    val channelId: String,
    val fanId: String,
    val duration: Int
)
