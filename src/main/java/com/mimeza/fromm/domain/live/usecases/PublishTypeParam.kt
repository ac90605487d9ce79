/*
 * Pairs a channel and live room id with the publish type to apply.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.models.PublishType

data class PublishTypeParam(
    val channelAndLiveRoomId: Pair<String, String>,
    val type: PublishType
)
