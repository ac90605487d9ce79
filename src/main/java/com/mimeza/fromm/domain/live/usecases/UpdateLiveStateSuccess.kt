/*
 * Success result of a live state update, carrying the fetched LiveState.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.models.LiveState

data class UpdateLiveStateSuccess(
    val liveState: LiveState
) : LiveUseCase {
    override fun toString() = "Success(liveState=$liveState)"
}
