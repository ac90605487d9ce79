package com.mimeza.fromm.star.ui.chat.uploadimage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the values that are [ImageUploadEffect]s.
 */
class FilteredFlowCollector(
    val upstream: FlowCollector<ImageUploadEffect>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values of any other type are dropped without notice, and so is null.
        if (value is ImageUploadEffect) {
            upstream.emit(value)
        }
    }
}
