/*
 * Flow wrapper that collects its upstream through a result mapper configured with a fixed boolean,
 * so each value reaches the caller's collector only via that mapper. The flag is captured at
 * construction and shared by every collection.
 */
package com.mimeza.fromm.domain.star.usecase.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class FilteredFlow implements Flow {
    public final boolean enabled;
    public final Flow upstream;

    public FilteredFlow(Flow upstream, boolean enabled) {
        this.upstream = upstream;
        this.enabled = enabled;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A new mapper is created per collect call, so separate collectors never share mapper
        // state.
        GetChatRoomResultMapper getChatRoomResultMapper = new GetChatRoomResultMapper(collector, this.enabled);
        Object collect = this.upstream.collect(getChatRoomResultMapper, continuation);
        // The suspension marker is forwarded as is; any other outcome means the upstream
        // completed, reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
