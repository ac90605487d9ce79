/*
 * Forwards TrueEvent for each true input and nothing for false, null or non-Boolean input.
 */
package com.mimeza.fromm.data.repositories.live

import app.chat.model.TrueEvent

import kotlinx.coroutines.flow.FlowCollector

class TrueSignalMapper(
  val `$upstream`: FlowCollector<TrueEvent>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // A value that fails to map is dropped.
    val mapped = try {
      if (value as Boolean) TrueEvent else null
    } catch (e: Throwable) {
      null
    }
    if (mapped != null) {
      // The downstream emit sits outside the try, so its exceptions still propagate.
      `$upstream`.emit(mapped)
    }
  }
}
