package com.mimeza.fromm.star.ui.home;

import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Each collect starts a new collection of chatRoomList. It passes the same held list and map
 * references to a new HomeChatRoomListCollector.
 */
public final class HomeStateFlow implements Flow {
    public final Flow chatRoomList;
    public final HomeViewModel viewModel;
    public final List chatRoomItems;
    public final Map dbChatRoomIds;
    public final List chatRoomPending;

    public HomeStateFlow(
            StateFlow chatRoomList,
            HomeViewModel viewModel,
            List chatRoomItems,
            Map dbChatRoomIds,
            List chatRoomPending) {
        this.chatRoomList = chatRoomList;
        this.viewModel = viewModel;
        this.chatRoomItems = chatRoomItems;
        this.dbChatRoomIds = dbChatRoomIds;
        this.chatRoomPending = chatRoomPending;
    }

    @Nullable
    @Override
    public final Object collect(@NonNull FlowCollector collector, @NonNull Continuation $completion) {
        Object result = chatRoomList.collect(
                new HomeChatRoomListCollector(
                        collector,
                        viewModel,
                        chatRoomItems,
                        dbChatRoomIds,
                        chatRoomPending
                ),
                $completion
        );
        // The suspension marker is passed up unchanged. Any other upstream result is replaced by
        // Ib.g_2.a.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Ib.g_2.a;
    }
}
