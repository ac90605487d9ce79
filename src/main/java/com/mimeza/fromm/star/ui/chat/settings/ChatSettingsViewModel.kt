package com.mimeza.fromm.star.ui.chat.settings

import androidx.lifecycle.viewModelScope
import androidx.paging.P_2
import chatevent.ChatSettingsEvent
import app.chat.model3.ChatRoomDetail
import app.chat.model3.RoomTitle
import chatstate.ChatSettingsListState
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.data.star.repositories.SwitchingFlow
import com.mimeza.fromm.domain.star.usecase.usecase.GetChatRoomUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.UpdateChatRoomPushParams
import com.mimeza.fromm.domain.star.usecase.usecase.UpdateChatRoomPushUseCase
import com.mimeza.fromm.star.manager.ChatFlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ChatSettingsViewModel(
    private val roomDetailUseCase: GetChatRoomUseCase,
    private val alarmUseCase: UpdateChatRoomPushUseCase,
    private val pagingConfig: P_2,
) : CommonUiViewModel() {

    private val mutableState = MutableStateFlow(ChatSettingsListState(emptyList()))
    val state = mutableState.asStateFlow()

    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<ChatSettingsEvent>()
    val events = mutableEvents.asSharedFlow()

    private val mutableSideEffects = MutableSharedFlow<ChatSettingsSideEffects>()
    val sideEffects = mutableSideEffects.asSharedFlow()

    private val mutableNavigation = MutableSharedFlow<ChatSettingsNavigation>()
    val navigation = mutableNavigation.asSharedFlow()

    /**
     * Set by load; alarm updates read it, so load must run first.
     */
    var starId = ""

    fun load(chatRoomDetail: ChatRoomDetail) {
        viewModelScope.launch {
            // Assigned inside the coroutine, so it changes after load returns, not during the
            // call.
            starId = chatRoomDetail.starId
            roomDetailUseCase.execute()
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect(ChatFlowCollector(2, this@ChatSettingsViewModel, chatRoomDetail))
        }
    }

    fun onAlarmSwitchChanged(checked: Boolean) {
        viewModelScope.launch {
            val params = UpdateChatRoomPushParams(starId, checked)
            // params and the repository call are built from the same starId and checked values.
            val pushFlow = alarmUseCase.repository.updateChatRoomPush(starId, checked)
            SwitchingFlow(pushFlow, params, 7)
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect(AlarmSwitchCollector(this@ChatSettingsViewModel, checked))
        }
    }

    fun onTranslationClicked() {
        viewModelScope.launch {
            mutableEvents.emit(ChatSettingsEvent.TranslationClicked)
        }
    }

    fun onGalleryClicked() {
        viewModelScope.launch {
            mutableEvents.emit(ChatSettingsEvent.GalleryClicked)
        }
    }

    fun onRoomTitleClicked(item: RoomTitle) {
        viewModelScope.launch {
            mutableEvents.emit(ChatSettingsEvent.RoomTitleClicked)
        }
    }
}
