/*
 * Builds the rows of a chat room's settings screen and turns user actions on them into flows that
 * the screen observes. load saves the room's starId and collects a Boolean from GetIsStarUseCase
 * on the IO dispatcher. It passes each value to showRows, which publishes a ChatSettingsListState
 * through uiState. The alarm switch writes the push setting for the saved starId and reports
 * success on navigation. Translation, gallery and room-title clicks become ChatSettingsEvent
 * values on events. Errors in either use case flow go to handleError. load must run before
 * onAlarmSwitchChanged, because starId is set only in load.
 */
package com.mimeza.fromm.star.ui.chat.settings

import androidx.lifecycle.viewModelScope
import androidx.paging.P_2
import app.chat.model3.ChatRoomDetail
import app.chat.model3.RoomTitle
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.domain.star.usecase.usecase.GetChatRoomUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetIsStarUseCase
import com.mimeza.fromm.data.star.repositories.updateChatRoomPushEnabled
import app.chat.model3.Alarm
import app.chat.model3.ContentBlock
import app.chat.model3.Gallery
import app.chat.model3.Translation
import com.mimeza.fromm.core.async.emitIfChanged
import text.LiteralText
import text.ResourceText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import settingsevent.ChatSettingsEvent
import settingsevent.ChatSettingsToggleEvent
import settingsevent.LeaveChatRoomEvent
import settingsstate.ChatSettingsListState

class ChatSettingsViewModel(
    private val roomDetailUseCase: GetIsStarUseCase,
    private val alarmUseCase: GetChatRoomUseCase,
    private val pagingConfig: P_2,
) : CommonUiViewModel() {

    /**
     * Starts with an empty row list until showRows emits. It is internal, so code in the same
     * module can read or set it, while other code sees only the read-only state.
     */
    internal val uiState = MutableStateFlow(ChatSettingsListState(emptyList()))
    val state = uiState.asStateFlow()

    /**
     * With no replay and no extra buffer, emit suspends until every current subscriber has taken
     * the value, and a value emitted while nothing collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<ChatSettingsEvent>()
    val events = mutableEvents.asSharedFlow()

    private val mutableSideEffects = MutableSharedFlow<LeaveChatRoomEvent>()
    val sideEffects = mutableSideEffects.asSharedFlow()

    /**
     * Has the same no-replay behaviour as mutableEvents, so the toggle result reaches only
     * collectors that are active when it is emitted.
     */
    private val mutableNavigation = MutableSharedFlow<ChatSettingsToggleEvent>()
    val navigation = mutableNavigation.asSharedFlow()

    var starId = ""

    fun load(chatRoomDetail: ChatRoomDetail) {
        viewModelScope.launch {
            starId = chatRoomDetail.starId
            // Every value the use case emits rebuilds the whole list, so showRows can run more
            // than once per load; catch sees only upstream errors, not ones thrown inside
            // showRows.
            roomDetailUseCase()
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect { isStar -> showRows(isStar, chatRoomDetail) }
        }
    }

    fun onAlarmSwitchChanged(checked: Boolean) {
        viewModelScope.launch {
            // Uses the starId saved by load; each value the update flow produces emits
            // Success(checked), echoing the switch position, and a failure emits nothing and goes
            // to handleError.
            alarmUseCase.chatRoomRepository.updateChatRoomPushEnabled(starId, checked)
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect { mutableNavigation.emit(ChatSettingsToggleEvent.Success(checked)) }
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

    /**
     * Rows are added in a fixed order: Translation, then Alarm only when isStar is false, then
     * Gallery, then RoomTitle, so isStar true gives three rows and false gives four.
     */
    private suspend fun showRows(isStar: Boolean, chatRoomDetail: ChatRoomDetail) {
        val roomName = chatRoomDetail.chatRoomName
        val allListItems = ArrayList<ContentBlock>()
        allListItems.add(
            Translation(
                title = ResourceText(2132017438),
                isTranslationEnabled = chatRoomDetail.isTranslationEnabled,
                translationLanguageCode = chatRoomDetail.translationLanguageCode
            )
        )
        if (!isStar) {
            allListItems.add(
                Alarm(
                    title = ResourceText(2132017420),
                    isChecked = chatRoomDetail.pushEnabled
                )
            )
        }
        allListItems.add(
            Gallery(
                title = ResourceText(2132017422)
            )
        )
        // A blank name, including one made only of whitespace, falls back to a resource string
        // instead of showing an empty literal.
        val roomTitleText = if (roomName.isBlank()) {
            ResourceText(2132017436)
        } else {
            LiteralText(roomName)
        }
        allListItems.add(
            RoomTitle(
                title = ResourceText(2132017432),
                content = roomTitleText
            )
        )
        uiState.emitIfChanged(ChatSettingsListState(allListItems))
    }
}
