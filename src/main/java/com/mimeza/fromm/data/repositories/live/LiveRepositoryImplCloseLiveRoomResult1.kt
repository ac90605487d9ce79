/*
 * Exposes EndLiveRoomError.Companion.convert as a function that turns a code string and a body map
 * into EndLiveRoomError.
 */
package com.mimeza.fromm.data.repositories.live

import com.mimeza.fromm.data.datasource.network.body.EndLiveRoomError

internal class LiveRepositoryImplCloseLiveRoomResult1(private val receiver: EndLiveRoomError.Companion) : Function2<String, Map<String, Any>, EndLiveRoomError> {
  override fun invoke(code: String, body: Map<String, Any>) = receiver.convert(code, body)
}
