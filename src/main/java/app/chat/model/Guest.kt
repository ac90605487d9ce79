/*
 * A guest's level, user id and nickname.
 */
package app.chat.model

import com.mimeza.fromm.domain.live.models.Guest.Level

data class Guest(
    val level: Level,
    val userId: String,
    val nickname: String
)
