/*
 * Reads the "live_state" string from each incoming map, parses it through the given
 * LiveChatRepositoryImpl and forwards the result as LiveStateChanged.
 */
package com.mimeza.fromm.data.repositories.live

import app.chat.model.LiveStateChanged

import kotlinx.coroutines.flow.FlowCollector

class LiveStateMapper(
  val `$upstream`: FlowCollector<Any?>,
  val mapper: LiveChatRepositoryImpl
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // A value that fails to map is dropped.
    val mapped = try {
      val map = value as Map<*, *>
      // A missing key passes null on to parseLiveState; a non-String value is dropped.
      val liveState = map["live_state"] as String?
      val state = mapper.parseLiveState(liveState)
      LiveStateChanged(state)
    } catch (e: Throwable) {
      null
    }
    if (mapped != null) {
      `$upstream`.emit(mapped)
    }
  }
}
