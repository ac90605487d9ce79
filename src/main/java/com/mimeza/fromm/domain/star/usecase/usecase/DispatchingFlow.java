/*
 * Flow adapter that, on collection, wraps the downstream collector in one of three collector types
 * and collects the source into that wrapper. The mode fixed at construction picks the wrapper, and
 * the two untyped arguments are handed to it. Instances are immutable, so repeated collection
 * builds a fresh wrapper each time.
 */
package com.mimeza.fromm.domain.star.usecase.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import lang.UnitValue;

public final class DispatchingFlow implements Flow {
    public final int mode;
    public final Object secondArg;
    public final Flow source;
    public final Object firstArg;

    /**
     * The two arguments must have the types that the chosen mode casts them to; a mismatch
     * surfaces as ClassCastException only when collect runs, not here.
     */
    public DispatchingFlow(kotlinx.coroutines.flow.internal.h_2 source, Object firstArg, Object secondArg, int mode) {
        this.mode = mode;
        this.source = source;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    // mode selects which collector wraps the downstream collector
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Mode 0 and mode 1 are matched exactly, and every other value, negative ones included,
        // falls to the default branch.
        switch (this.mode) {
            case 0:
                GetLatestChatUseCase getLatestChatUseCase = new GetLatestChatUseCase(collector, (ChatUseCaseDependencies) this.firstArg, (StarChatParam) this.secondArg);
                Object collect = this.source.collect(getLatestChatUseCase, continuation);
                // When the source suspends, the suspension marker is passed up unchanged so the
                // coroutine machinery can resume later; otherwise collection finished and Unit is
                // returned.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : UnitValue.INSTANCE;
            case 1:
                GetStarChatsCollector getStarChatsCollector = new GetStarChatsCollector(collector, (StarBeforeParam) this.firstArg, (GetStarChatsUseCase) this.secondArg);
                Object collect2 = this.source.collect(getStarChatsCollector, continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : UnitValue.INSTANCE;
            // In this branch firstArg and secondArg are cast in the opposite order from mode 1:
            // firstArg is the use case and secondArg the param.
            default:
                RegisterPushTokenCollector registerPushTokenCollector = new RegisterPushTokenCollector(collector, (RegisterPushTokenUseCase) this.firstArg, (RegisterPushTokenParam) this.secondArg);
                Object collect3 = this.source.collect(registerPushTokenCollector, continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : UnitValue.INSTANCE;
        }
    }
}
