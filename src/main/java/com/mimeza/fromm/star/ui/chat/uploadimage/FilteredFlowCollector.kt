package com.mimeza.fromm.star.ui.chat.uploadimage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the values that are [UploadImageUiState]s (the screen's effects).
 */
class FilteredFlowCollector(
    val upstream: FlowCollector<UploadImageUiState>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values of any other type are dropped without notice, and so is null.
        if (value is UploadImageUiState) {
            upstream.emit(value)
        }
    }
}
