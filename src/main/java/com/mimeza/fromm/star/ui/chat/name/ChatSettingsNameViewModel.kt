package com.mimeza.fromm.star.ui.chat.name

import androidx.lifecycle.viewModelScope

import com.mimeza.fromm.core.async.emitIfChanged
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.data.star.repositories.SwitchingFlow
import com.mimeza.fromm.domain.star.usecase.usecase.ChatRoomUseCaseDependencies
import com.mimeza.fromm.domain.star.usecase.usecase.ChatStarParam
import com.mimeza.fromm.star.manager.ChatFlowCollector

import event.ChatNameEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import nameinput.NameInputLength
import nameinput.NameInputState
import nameinput.NameInputStatus

class ChatSettingsNameViewModel(
    private val updateNameUseCase: ChatRoomUseCaseDependencies
) : CommonUiViewModel() {

    /**
     * Starts as INITIAL until the first text change.
     */
    private val nameValidationState = MutableStateFlow<NameInputState>(NameInputStatus.INITIAL)
    val nameValidationFlow = nameValidationState.asStateFlow()

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped.
     */
    private val events = MutableSharedFlow<ChatNameEvent>()
    val eventFlow = events.asSharedFlow()

    var currentName: String = ""

    fun backBtnClicked() {
        viewModelScope.launch {
            events.emit(ChatNameEvent.NAVIGATE_BACK)
        }
    }

    fun textChange(text: String) {
        viewModelScope.launch {
            // Empty text gets its own state; any other text reports its length.
            val validationState: NameInputState = if (text.isEmpty()) {
                NameInputStatus.EMPTY
            } else {
                NameInputLength(text.length)
            }

            nameValidationState.emitIfChanged(validationState)
        }
    }

    fun updateName(name: String) {
        viewModelScope.launch {
            // currentName is the name before the change and name is the requested new one.
            val param = ChatStarParam(currentName, name)
            val flowO = updateNameUseCase.chatRoomRepository.updateChatName(currentName, name)
            SwitchingFlow(flowO, param, 6)
                .flowOn(Dispatchers.IO)
                .catch {
                    handleError(it)

                    // After a failure, the screen still navigates back once the error is handled.
                    events.emit(ChatNameEvent.NAVIGATE_BACK)
                }.collect(ChatFlowCollector(1, this@ChatSettingsNameViewModel, name))
        }
    }
}
