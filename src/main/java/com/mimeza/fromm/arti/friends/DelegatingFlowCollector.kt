/*
 * Adapts either a suspend function or a coil.compose.j into a FlowCollector, with kind picking the
 * path that emit, getFunctionDelegate, equals and hashCode each take. Hashing uses the same object
 * that equality compares, so the two stay consistent.
 */
package com.mimeza.fromm.arti.friends

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionAdapter

// Kinds 0..12 forward to a suspend function; any other kind forwards to the painter's k.
class DelegatingFlowCollector : FlowCollector<Any?>, FunctionAdapter {
    private val delegate: Any
    val kind: Int

    override fun getFunctionDelegate(): Function<*> = when (kind) {
        in 0..12 -> delegate as Function<*>
        else -> (delegate as coil.compose.j)::k
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            in 0..12 -> (delegate as suspend (Any?) -> Unit)(value)
            else -> (delegate as coil.compose.j).k(value as coil.compose.g_2)
        }
    }

    /**
     * Equality compares function delegates, so any FunctionAdapter collector exposing an equal
     * function counts as equal, whatever its class.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        in 0..12 -> other is FlowCollector<*> && other is FunctionAdapter &&
            delegate == other.getFunctionDelegate()
        else -> other is FlowCollector<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = when (kind) {
        in 0..12 -> delegate.hashCode()
        else -> getFunctionDelegate().hashCode()
    }

    constructor(function: suspend (Any?) -> Unit, kind: Int) {
        this.kind = kind
        delegate = function
    }

    constructor(value: coil.compose.j) {
        // 13 falls outside 0..12, so instances built here always take the j branches.
        kind = 13
        delegate = value
    }
}
