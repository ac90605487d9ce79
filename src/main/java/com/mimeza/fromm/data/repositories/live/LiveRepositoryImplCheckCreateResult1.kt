/*
 * Adapts CheckCreateLiveRoomError.Companion.convert into a two-argument function taking a code
 * string and a body map.
 */
package com.mimeza.fromm.data.repositories.live

import com.mimeza.fromm.data.datasource.network.body.CheckCreateLiveRoomError

internal class LiveRepositoryImplCheckCreateResult1(private val receiver: CheckCreateLiveRoomError.Companion) : Function2<String, Map<String, Any>, CheckCreateLiveRoomError> {
  override fun invoke(code: String, body: Map<String, Any>) = receiver.convert(code, body)
}
