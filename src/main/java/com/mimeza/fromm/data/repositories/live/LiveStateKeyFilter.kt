/*
 * Forwards each map containing a "live_state" key unchanged; other maps are skipped, and a non-map
 * value throws.
 */
package com.mimeza.fromm.data.repositories.live

import kotlinx.coroutines.flow.FlowCollector

class LiveStateKeyFilter(
  val `$upstream`: FlowCollector<Any?>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if ((value as Map<*, *>).containsKey("live_state")) {
      `$upstream`.emit(value)
    }
  }
}
