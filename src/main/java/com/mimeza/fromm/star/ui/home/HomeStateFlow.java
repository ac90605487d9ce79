package com.mimeza.fromm.star.ui.home;

import java.util.Date;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.P_2;

import app.chat.model2.ChatRoomDto;
import app.chat.model3.ChatRoom;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import text.LiteralText;

/**
 * Each collect starts a new collection of chatRoomList, with the same held list and map
 * references. Each room list of ChatManager becomes the chat tab's rows: chatRoomItems is rebuilt
 * from the rooms, dbChatRoomIds keeps each room's databaseId by star id, and the rows go to the
 * view model (HomeViewModel.setChatRooms) and on downstream.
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
                (value, continuation) -> emitRows(collector, (List) value, continuation),
                $completion
        );
        // The suspension marker is passed up unchanged. Any other upstream result is replaced by
        // Ib.g_2.a.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Ib.g_2.a;
    }

    private Object emitRows(FlowCollector downstream, List rooms, Continuation $completion) {
        chatRoomItems.clear();
        for (Object item : rooms) {
            ChatRoomDto room = (ChatRoomDto) item;
            dbChatRoomIds.put(room.getStarId(), room.getDatabaseId());
            // The list holds no messages: the row shows the room's name and its latest joined or
            // read time; a never-read room counts as read at 0.
            Date lastRead = room.getLastReadMessageCreatedAt();
            chatRoomItems.add(new ChatRoom(room.getStarId(), room.getStarProfileUrlThumbnail(), room.getChatRoomName(),
                    room.getStarAdminName(), new LiteralText(""), P_2.latestDate(room), 0,
                    lastRead != null ? lastRead : new Date(0L), false, false));
        }
        viewModel.setChatRooms(chatRoomItems);
        return downstream.emit(chatRoomItems, $completion);
    }
}
