/*
 * Parcelable LiveParamData that carries channel, profile and nickname strings, two boolean flags
 * and a list of strings.
 */
package app.live.room

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateLiveRoom(val channelId: String, val profileUrl: String, val nickname: String, val hasMembership: Boolean, val hasMessage: Boolean, val liveAccessible: List<String>): LiveParamData()
