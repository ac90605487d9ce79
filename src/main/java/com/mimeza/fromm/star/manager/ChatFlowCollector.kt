package com.mimeza.fromm.star.manager

import app.chat.model3.Alarm
import chatmodel.ChatItem
import app.chat.model3.ChatRoomDetail
import app.chat.model3.Gallery
import app.chat.model3.RoomTitle
import app.chat.model3.Translation
import chatname.NameSaved
import chatsettings.ChatSettingsListState
import com.mimeza.fromm.core.async.emitIfChanged
import com.mimeza.fromm.domain.star.usecase.usecase.ChatSyncResult
import com.mimeza.fromm.domain.star.usecase.usecase.SaveSuccessResult
import com.mimeza.fromm.domain.star.usecase.usecase.StarResult2
import com.mimeza.fromm.star.ui.chat.name.ChatSettingsNameViewModel
import com.mimeza.fromm.star.ui.chat.settings.ChatSettingsViewModel
import kotlinx.coroutines.flow.FlowCollector
import uitext.LiteralText
import uitext.ResourceText

/**
 * collect 람다 본문 collector — branch 값으로 처리 대상을 분기.
 * target 은 처리 대상 (ChatManager / ChatSettingsNameViewModel / ChatSettingsViewModel).
 * payload 는 캡처된 외부 값 (list / key / chatRoomDetail).
 */
class ChatFlowCollector(
    val branch: Int,
    val target: Any?,
    val payload: Any?
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (branch) {
            // Each branch casts target and payload without checks, so a mismatched pairing throws
            // ClassCastException.
            0 -> {
                val it = value as ChatSyncResult
                val chatManager = target as ChatManager
                val chats = payload as List<*>
                chatManager.syncChats(it.added, it.updated, chats)
            }
            1 -> {
                // This cast only checks the type. Any other value throws before the event is
                // emitted.
                @Suppress("UNUSED_EXPRESSION")
                value as SaveSuccessResult
                val vm = target as ChatSettingsNameViewModel
                val key = payload as String
                // The event carries the captured key, not data from the result.
                vm.eventFlow.emit(NameSaved(key))
            }
            else -> {
                val it = value as StarResult2
                val vm = target as ChatSettingsViewModel
                val isStar = it.isStar
                val chatRoomDetail = payload as ChatRoomDetail
                val roomName = chatRoomDetail.chatRoomName
                // Row order is fixed: Translation, Alarm when not a star, Gallery, then RoomTitle.
                val allListItems = ArrayList<ChatItem>()
                allListItems.add(
                    Translation(
                        title = ResourceText(2132017438),
                        isOn = chatRoomDetail.isTranslationEnabled,
                        language = chatRoomDetail.translationLanguageCode
                    )
                )
                // Stars get no Alarm row, so every later row shifts up by one position.
                if (!isStar) {
                    allListItems.add(
                        Alarm(
                            title = ResourceText(2132017420),
                            isOn = chatRoomDetail.pushEnabled
                        )
                    )
                }
                allListItems.add(
                    Gallery(
                        title = ResourceText(2132017422)
                    )
                )
                // A blank name, including one that is only whitespace, falls back to a resource
                // text instead of showing empty.
                val roomTitleText = if (roomName.isBlank()) {
                    ResourceText(2132017436)
                } else {
                    LiteralText(roomName)
                }
                allListItems.add(
                    RoomTitle(
                        title = ResourceText(2132017432),
                        roomTitle = roomTitleText
                    )
                )
                vm.uiState.emitIfChanged(ChatSettingsListState(allListItems))
            }
        }
    }
}
