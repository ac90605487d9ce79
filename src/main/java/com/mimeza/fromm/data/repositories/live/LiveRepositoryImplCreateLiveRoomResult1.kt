/*
 * Lets CreateLiveRoomError.Companion.convert be passed as a Function2 that maps a code string and
 * body map to CreateLiveRoomError.
 */
package com.mimeza.fromm.data.repositories.live

import com.mimeza.fromm.data.datasource.network.body.CreateLiveRoomError

internal class LiveRepositoryImplCreateLiveRoomResult1(private val receiver: CreateLiveRoomError.Companion) : Function2<String, Map<String, Any>, CreateLiveRoomError> {
  override fun invoke(code: String, body: Map<String, Any>) = receiver.convert(code, body)
}
