/*
 * Holds whether a user is muted and the remaining mute duration.
 */
package com.mimeza.fromm.data.datasource.sendbird

data class MuteInfoModel(
    val isMuted: Boolean,
    val remainingDuration: Long,
)
