/*
 * Passes on only ShowMediaPicker values from a mixed stream; each collector restarts the upstream
 * collection.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun Flow<Any>.collectMediaPickerStates(): Flow<ShowMediaPicker> = flow {
    collect { value ->
        if (value is ShowMediaPicker) {
            this.emit(value)
        }
    }
}
