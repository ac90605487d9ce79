/*
 * Turns each Boolean into EnabledEvent for true or DisabledEvent for false and forwards it; any
 * non-Boolean value is dropped.
 */
package com.mimeza.fromm.data.repositories.live

import app.chat.model.DisabledEvent
import app.chat.model.EnabledEvent
import app.chat.model.LiveEvent

import kotlinx.coroutines.flow.FlowCollector

class BooleanSignalMapper(
  val `$upstream`: FlowCollector<LiveEvent>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // A value that fails to map is dropped.
    val mapped: LiveEvent? = try {
      // A null value also fails this cast and is skipped.
      if (value as Boolean) EnabledEvent else DisabledEvent
    } catch (e: Throwable) {
      null
    }
    if (mapped != null) {
      `$upstream`.emit(mapped)
    }
  }
}
