/*
 * Input for creating a live room: the channel id, the title and the list of targets.
 */
package com.mimeza.fromm.domain.live.usecases

data class CreateLiveParam(
    val channelId: String,
    val title: String,
    val targets: List<com.mimeza.fromm.domain.live.models.RoomInfo.Target>
) {
    override fun toString() = "Param(channelId=$channelId, title=$title, targets=$targets)"
}
