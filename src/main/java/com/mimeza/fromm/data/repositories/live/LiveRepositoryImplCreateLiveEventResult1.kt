/*
 * Wraps StartLiveRoomError.Companion.convert so a code string and body map can be passed wherever
 * a Function2 is expected.
 */
package com.mimeza.fromm.data.repositories.live

import com.mimeza.fromm.data.datasource.network.body.StartLiveRoomError

internal class LiveRepositoryImplCreateLiveEventResult1(private val receiver: StartLiveRoomError.Companion) : Function2<String, Map<String, Any>, StartLiveRoomError> {
  override fun invoke(code: String, body: Map<String, Any>) = receiver.convert(code, body)
}
