/*
 * Emits ActivatedEvent for each true value; false, null and non-Boolean values produce nothing
 * downstream.
 */
package com.mimeza.fromm.data.repositories.live

import app.chat.model.ActivatedEvent

import kotlinx.coroutines.flow.FlowCollector

class TrueOnlySignalMapper(
  val `$upstream`: FlowCollector<ActivatedEvent>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // A value that fails to map is dropped.
    val mapped = try {
      // False maps to null, so it is skipped just like a failed cast.
      if (value as Boolean) ActivatedEvent else null
    } catch (e: Throwable) {
      null
    }
    if (mapped != null) {
      `$upstream`.emit(mapped)
    }
  }
}
