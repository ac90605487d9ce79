package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FanProfileDataModel
import com.squareup.moshi.JsonClass

// 프로필 전달 body
@JsonClass(generateAdapter = true)
data class ProfileBody(
    val profile: FanProfileDataModel
)
