package androidx.compose.ui.platform

import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow collectors built from a live screen's view model; kind picks the collector (4: the
 * broadcast's live stream, each item handled as the view model handles its own stream).
 */
class X0_2(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = when (kind) {
        4 -> (target as BroadcastViewModel).actionInScope(value)
        else -> throw IllegalArgumentException("collector kind $kind")
    }
}
