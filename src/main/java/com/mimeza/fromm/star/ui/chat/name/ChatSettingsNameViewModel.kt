/*
 * Holds the state of a chat-room rename screen. Text changes are turned into a validation state
 * and published through emitIfChanged, while one-off navigation events go out through a shared
 * flow. Saving runs the repository's rename on the IO dispatcher; success emits Save with the new
 * name, and failure passes the error to handleError and then emits Close. starId is read when
 * updateName runs, so it has to be set first.
 */
package com.mimeza.fromm.star.ui.chat.name

import androidx.lifecycle.viewModelScope

import com.mimeza.fromm.core.async.emitIfChanged
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.domain.star.usecase.usecase.UpdateNameUseCase
import com.mimeza.fromm.data.star.repositories.updateChatRoomName

import event.NameEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import state.NameValidationState

class ChatSettingsNameViewModel(
    private val updateNameUseCase: UpdateNameUseCase
) : CommonUiViewModel() {

    /**
     * Starts as Prefilled until the first text change.
     */
    private val nameValidationState = MutableStateFlow<NameValidationState>(NameValidationState.Prefilled)
    val nameValidationFlow = nameValidationState.asStateFlow()

    /**
     * Without replay, events emitted while no collector is active are dropped.
     */
    private val events = MutableSharedFlow<NameEvent>()
    val eventFlow = events.asSharedFlow()

    /** The room whose name changes; the screen sets it from the chat room state. */
    var starId: String = ""

    fun backBtnClicked() {
        viewModelScope.launch {
            events.emit(NameEvent.Close)
        }
    }

    fun textChange(text: String) {
        viewModelScope.launch {
            // An empty string gives Cleared; any other text gives Typing with its length, e.g.
            // "abc" gives Typing(3).
            val validationState: NameValidationState = if (text.isEmpty()) {
                NameValidationState.Cleared
            } else {
                NameValidationState.Typing(text.length)
            }

            nameValidationState.emitIfChanged(validationState)
        }
    }

    fun updateName(name: String) {
        viewModelScope.launch {
            updateNameUseCase.chatRoomRepository.updateChatRoomName(name = name, starId = starId)
                .flowOn(Dispatchers.IO)
                .catch {
                    handleError(it)

                    // Close is emitted after the error, so the screen is dismissed even when
                    // renaming fails.
                    events.emit(NameEvent.Close)
                }.collect { events.emit(NameEvent.Save(name)) }
        }
    }
}
