/*
 * Wraps a source Flow so that collecting it first wraps the downstream collector in one of nine
 * collector types, then collects the source into that wrapper. The integer kind, fixed at
 * construction, picks the wrapper. The single Object param is passed to the chosen wrapper after a
 * cast to the type that kind expects, so kind and param must be set in matching pairs. A
 * suspension from the source goes straight back to the caller; otherwise the call finishes with
 * UnitValue.INSTANCE.
 */
package com.mimeza.fromm.data.star.repositories;

import com.mimeza.fromm.domain.star.usecase.usecase.ChatStarParam;
import com.mimeza.fromm.domain.star.usecase.usecase.ChatUseCaseContext;
import com.mimeza.fromm.domain.star.usecase.usecase.ConnectStarChatMapper;
import com.mimeza.fromm.domain.star.usecase.usecase.GetAllMediaMapper;
import com.mimeza.fromm.domain.star.usecase.usecase.GetAllMediaUseCase;
import com.mimeza.fromm.domain.star.usecase.usecase.NewRepliesCollector;
import com.mimeza.fromm.domain.star.usecase.usecase.RepliesCollector;
import com.mimeza.fromm.domain.star.usecase.usecase.SendChatMapper;
import com.mimeza.fromm.domain.star.usecase.usecase.SendChatParam;
import com.mimeza.fromm.domain.star.usecase.usecase.StarChatDependencies;
import com.mimeza.fromm.domain.star.usecase.usecase.UpdateChatRoomNameMapper;
import com.mimeza.fromm.domain.star.usecase.usecase.UpdateChatRoomPushMapper;
import com.mimeza.fromm.domain.star.usecase.usecase.UpdateChatRoomPushParam;
import com.mimeza.fromm.domain.star.usecase.usecase.UpdateLastReadMessageMapper;
import com.mimeza.fromm.domain.star.usecase.usecase.UpdateLastReadMessageParam;

import base.UnitValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchingFlow implements Flow {
    /**
     * Values 0 through 7 each pick a specific wrapper, and every other value, negatives included,
     * falls to the UpdateLastReadMessageMapper branch.
     */
    public final int kind;
    public final Flow source;
    /**
     * The cast happens only in collect, so a type that does not match kind fails with
     * ClassCastException only when collection starts.
     */
    public final Object param;

    public SwitchingFlow(Flow source, Object param, int kind) {
        this.kind = kind;
        this.source = source;
        this.param = param;
    }

    // Wraps the collector according to kind and collects the source into it.
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Every branch takes the same two steps, wrap and then delegate, and the branches differ
        // only in the wrapper class and the param type.
        switch (kind) {
            case 0:
                {
                    // Kind 0 expects the datastore preferences type named e_2 as its param.
                    PreferenceMapCollector mapper = new PreferenceMapCollector(collector, (androidx.datastore.preferences.core.e_2) param);
                    Object result = source.collect(mapper, continuation);
                    // A COROUTINE_SUSPENDED result is returned as is, so the caller suspends and
                    // later resumes through continuation. Any other value means the source
                    // finished and is replaced with UnitValue.INSTANCE.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : result;
                }
            case 1:
                {
                    ConnectStarChatMapper mapper = new ConnectStarChatMapper(collector, (ChatStarParam) param);
                    Object result = source.collect(mapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : result;
                }
            case 2:
                {
                    GetAllMediaMapper mapper = new GetAllMediaMapper(collector, (GetAllMediaUseCase) param);
                    Object result = source.collect(mapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : result;
                }
            case 3:
                {
                    // Kinds 3 and 4 take the same StarChatDependencies param but wrap the
                    // collector in different classes.
                    NewRepliesCollector mapper = new NewRepliesCollector(collector, (StarChatDependencies) param);
                    Object result = source.collect(mapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : result;
                }
            case 4:
                {
                    RepliesCollector mapper = new RepliesCollector(collector, (StarChatDependencies) param);
                    Object result = source.collect(mapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : result;
                }
            case 5:
                {
                    SendChatMapper mapper = new SendChatMapper(collector, (SendChatParam) param);
                    Object result = source.collect(mapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : result;
                }
            case 6:
                {
                    UpdateChatRoomNameMapper mapper = new UpdateChatRoomNameMapper(collector, (ChatUseCaseContext) param);
                    Object result = source.collect(mapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : result;
                }
            case 7:
                {
                    UpdateChatRoomPushMapper mapper = new UpdateChatRoomPushMapper(collector, (UpdateChatRoomPushParam) param);
                    Object result = source.collect(mapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : result;
                }
            // Kind 8 reaches this branch, and so does any value outside 0 to 7, so a mistyped kind
            // lands here instead of failing.
            default:
                {
                    UpdateLastReadMessageMapper mapper = new UpdateLastReadMessageMapper(collector, (UpdateLastReadMessageParam) param);
                    Object result = source.collect(mapper, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : result;
                }
        }
    }
}
