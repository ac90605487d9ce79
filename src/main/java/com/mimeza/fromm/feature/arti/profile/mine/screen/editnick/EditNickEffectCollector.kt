/*
 * Forwards only ToBack values to the wrapped collector and silently drops every other emitted
 * value.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import kotlinx.coroutines.flow.FlowCollector

class EditNickEffectCollector(
    private val upstream: FlowCollector<Any>,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is ToBack) {
            upstream.emit(value)
        }
    }

}
