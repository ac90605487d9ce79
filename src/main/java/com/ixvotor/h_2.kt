package com.ixvotor

import android.content.Context
import com.mimeza.fromm.data.star.repositories.ChatRoomRepositoryImpl
import com.mimeza.fromm.data.star.repositories.UserIdResolver
import com.mimeza.fromm.data.star.repositories.updateChatRoomLastJoinedByManager
import com.mimeza.fromm.data.star.repositories.updateChatRoomLastJoinedByStar

/**
 * One name, two roles: the chat room holder of ChatActivity marks the open room as joined now (read
 * up to here), the star's own room for a star, the managed star's room for a manager; the push SDK's
 * token update (com.ixvotor.i.b) keeps its context (b) and its caller's callback (c) here.
 */
class h_2 private constructor(
    val userIdResolver: UserIdResolver?,
    val chatRoomRepository: ChatRoomRepositoryImpl?,
    val b: Context?,
    val c: c_2?,
) {
    constructor(userIdResolver: UserIdResolver, chatRoomRepository: ChatRoomRepositoryImpl) :
        this(userIdResolver, chatRoomRepository, null, null)

    constructor(kind: Int, context: Context, callback: c_2?) : this(null, null, context, callback)

    operator fun invoke(starId: String) =
        if (userIdResolver!!.isStar) chatRoomRepository!!.updateChatRoomLastJoinedByStar()
        else chatRoomRepository!!.updateChatRoomLastJoinedByManager(starId)
}
