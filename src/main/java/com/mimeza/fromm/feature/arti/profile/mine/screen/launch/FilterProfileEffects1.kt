/*
 * Narrows a mixed stream to its LaunchEffect values, keeping their order and dropping all others.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun Flow<Any>.collectProfileEffects(): Flow<LaunchEffect> = flow {
    collect { value ->
        if (value is LaunchEffect) {
            this.emit(value)
        }
    }
}
