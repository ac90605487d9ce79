package com.mimeza.fromm.data.repositories.live

import app.chat.model.LikesChanged

import kotlinx.coroutines.flow.FlowCollector

class LikedCountMapper(
  val `$upstream`: FlowCollector<LikesChanged?>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // A value that fails to map is dropped; a missing count is taken as 0.
    val mapped = try {
      // Needs a boxed Int: {"liked": 5} gives LikesChanged(5), but a Long or Double throws and
      // drops.
      val liked = (value as Map<*, *>)["liked"] as Int?
      LikesChanged(liked ?: 0)
    } catch (e: Throwable) {
      null
    }
    if (mapped != null) {
      `$upstream`.emit(mapped)
    }
  }
}
