/*
 * Declares the server calls of a live room's life: a check before creating, creating the room and
 * its live event, reporting a start or resume, reading a room, and closing it.
 */
package com.mimeza.fromm.domain.live.repositories

import app.chat.model.BroadcastRoom
import app.chat.model.CheckJoinResultType
import com.mimeza.fromm.domain.live.models.PublishType

/** Live rooms on the server; each pair is (channel id, live room id). */
interface LiveRepository {
    suspend fun checkCreate(channelId: String)

    suspend fun getLiveRoom(channelAndLiveRoomId: Pair<String, String>, usingCache: Boolean): CheckJoinResultType

    suspend fun createLiveRoom(channelId: String, title: String, targets: List<String>): BroadcastRoom

    /**
     * size holds two Number values, so any numeric type may be passed.
     */
    suspend fun createLiveEvent(channelAndLiveRoomId: Pair<String, String>, size: Pair<Number, Number>): BroadcastRoom

    suspend fun notifyBroadcasting(channelId: String, liveRoomId: String, type: PublishType)

    suspend fun closeLiveRoom(channelAndLiveRoomId: Pair<String, String>)
}
