/*
 * Forwards each map that has a "liked" key unchanged, even when that key holds null.
 */
package com.mimeza.fromm.data.repositories.live

import kotlinx.coroutines.flow.FlowCollector

class LikedKeyFilter(
  val `$upstream`: FlowCollector<Any?>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if ((value as Map<*, *>).containsKey("liked")) {
      `$upstream`.emit(value)
    }
  }
}
