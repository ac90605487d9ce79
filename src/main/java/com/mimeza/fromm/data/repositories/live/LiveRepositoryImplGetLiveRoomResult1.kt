/*
 * Adapts LiveRoomError.Companion.convert into a Function2 that builds LiveRoomError from a code
 * string and a body map.
 */
package com.mimeza.fromm.data.repositories.live

import com.mimeza.fromm.data.datasource.network.body.LiveRoomError

internal class LiveRepositoryImplGetLiveRoomResult1(private val receiver: LiveRoomError.Companion) : Function2<String, Map<String, Any>, LiveRoomError> {
  override fun invoke(code: String, body: Map<String, Any>) = receiver.convert(code, body)
}
