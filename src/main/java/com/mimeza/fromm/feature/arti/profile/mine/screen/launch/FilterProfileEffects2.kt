/*
 * Narrows a mixed stream to its LaunchState values, in upstream order; other values are skipped.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun Flow<Any>.collectProfileStates(): Flow<LaunchState> = flow {
    collect { value ->
        if (value is LaunchState) {
            this.emit(value)
        }
    }
}
