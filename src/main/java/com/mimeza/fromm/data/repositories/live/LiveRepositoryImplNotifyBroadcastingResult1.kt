/*
 * Turns StreamingLiveError.Companion.convert into a Function2 value that builds StreamingLiveError
 * from a code string and body map.
 */
package com.mimeza.fromm.data.repositories.live

import com.mimeza.fromm.data.datasource.network.body.StreamingLiveError

internal class LiveRepositoryImplNotifyBroadcastingResult1(private val receiver: StreamingLiveError.Companion) : Function2<String, Map<String, Any>, StreamingLiveError> {
  override fun invoke(code: String, body: Map<String, Any>) = receiver.convert(code, body)
}
