/*
 * Moshi-mapped value where userId, level, hasSupervisor and chatToken are required and the other
 * three may be null.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveUserDataModel(
    val userId: String,
    val level: String,
    val hasSupervisor: Boolean,
    val chatToken: String,
    val nickname: String?,
    val playbackUrl: String?,
    val chatPolicy: LiveChatPolicyDataModel?
)
