package com.mimeza.fromm.star.ui.chat.reply

import androidx.compose.ui.platform.X0_2
import androidx.lifecycle.viewModelScope
import androidx.paging.P_2
import chatevent.ChatScrollEvent
import chatevent.CopyRequested
import chatevent.MessageReportClicked
import chatevent.MyMessageScrollEnded
import chatevent.MyMessageScrollStopped
import app.chat.model3.ChatRoomDetail
import app.chat.model3.ReceivedTextMessage
import chatstate.ChatReplyUiState
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.data.star.repositories.SwitchingFlow
import com.mimeza.fromm.domain.star.usecase.usecase.ChatMessageUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.ChatRepliesUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.TranslateMessageUseCase
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class ChatReplyViewModel(
    val repliesUseCase: ChatRepliesUseCase,
    val pager: P_2,
    val reportUseCase: ChatMessageUseCase,
    val deleteUseCase: ChatMessageUseCase,
    val refreshUseCase: ChatRepliesUseCase,
    val translateUseCase: TranslateMessageUseCase
) : CommonUiViewModel() {

    var loadingReplies = false
    /**
     * The state is typed Any. Readers cast it with as?, so an unexpected value falls back to
     * defaults rather than failing.
     */
    val uiStateFlow = MutableStateFlow<Any>(ChatReplyUiState(emptyList(), false))
    val uiState: StateFlow<Any> = uiStateFlow.asStateFlow()

    /**
     * None of these shared flows has replay or buffer. An emit with no active collector is
     * dropped, and otherwise it suspends until every collector has received it.
     */
    val scrollDownEvents = MutableSharedFlow<ChatScrollEvent>()
    val scrollDownEventsFlow = scrollDownEvents.asSharedFlow()

    val copyEvents = MutableSharedFlow<Any>()
    val copyEventsFlow = copyEvents.asSharedFlow()

    val translateEvents = MutableSharedFlow<Boolean>()
    val translateEventsFlow = translateEvents.asSharedFlow()

    val refreshingState = MutableStateFlow(false)
    val refreshingFlow = refreshingState.asStateFlow()

    val scrollEvents = MutableSharedFlow<Any>()
    val scrollEventsFlow = scrollEvents.asSharedFlow()

    var starId: String = ""
    var starChatId: String = ""
    var starChatInfo: ChatRoomDetail = ChatRoomDetail()

    /**
     * The starId and starChatId parameters are not stored. Delete, report and refresh read the
     * starId and starChatId fields, so those must be assigned before those actions run.
     */
    fun getReplies(starId: String, starChatId: String, pagingAt: Date, isPaging: Boolean) {
        viewModelScope.launch {
            // This is set before the emit below, which can suspend, so loadingReplies is already
            // true while the event is delivered.
            loadingReplies = true
            translateEvents.emit(true)
            // databaseId is read from starChatInfo at launch time, so starChatInfo should be
            // filled in before replies are requested.
            val databaseId = starChatInfo.databaseId
            val replies = repliesUseCase.repository.getReplies(starId, starChatId, pagingAt, databaseId)
            // Errors are caught on the collecting side after flowOn, so handleError runs in
            // viewModelScope's context. onCompletion runs after catch, so loadingReplies is
            // cleared on success, on failure and on cancellation.
            SwitchingFlow(replies, repliesUseCase, 4)
                .flowOn(Dispatchers.IO)
                .catch { throwable -> this@ChatReplyViewModel.handleError(throwable) }
                .onCompletion { loadingReplies = false }
                .collect(RepliesCollector(isPaging, this@ChatReplyViewModel))
        }
    }

    fun onMessageCopyClicked(text: String) {
        viewModelScope.launch {
            copyEvents.emit(CopyRequested(text))
        }
    }

    fun onMessageDeleteClicked(item: ReceivedTextMessage) {
        viewModelScope.launch {
            val chatId = item.id
            // The flag selects the request that identifies the message by its chat id alone
            val deleteFlow = if (deleteUseCase.config.state.isChatIdOnly) {
                deleteUseCase.repository.deleteChat(chatId)
            } else {
                deleteUseCase.repository.deleteStarChat(starId, chatId)
            }
            // Delete and report share MessageActionCollector. Its last argument is 1 here and 0
            // for report.
            coil.compose.i(deleteFlow, 4)
                .flowOn(Dispatchers.IO)
                .catch { throwable -> this@ChatReplyViewModel.handleError(throwable) }
                .collect(MessageActionCollector(this@ChatReplyViewModel, item, 1))
        }
    }

    fun onMessageReportClicked(item: ReceivedTextMessage) {
        viewModelScope.launch {
            // Report clicks share the copy channel. Collectors of copyEventsFlow must tell
            // CopyRequested and MessageReportClicked apart by type.
            copyEvents.emit(MessageReportClicked(item))
        }
    }

    fun onTranslateClicked(item: ReceivedTextMessage) {
        viewModelScope.launch {
            loading.emit(true)
            translateUseCase(
                item.message,
                starChatInfo.translationLanguageCode,
                item.id
            )
                .flowOn(Dispatchers.IO)
                .catch { throwable ->
                    loading.emit(false)
                    handleError(throwable)
                }
                .collect(TranslationCollector(this@ChatReplyViewModel))
        }
    }

    fun myMessageScrollEnded() {
        viewModelScope.launch {
            scrollEvents.emit(MyMessageScrollEnded)
        }
    }

    fun myMessageScrollStopped(position: Int) {
        viewModelScope.launch {
            scrollEvents.emit(MyMessageScrollStopped(position))
        }
    }

    fun onClickReportConfirm(item: ReceivedTextMessage) {
        viewModelScope.launch {
            val chatId = item.id
            // The flag selects the request that identifies the message by its chat id alone
            val reportFlow = if (reportUseCase.config.state.isChatIdOnly) {
                reportUseCase.repository.reportChat(chatId)
            } else {
                reportUseCase.repository.reportStarChat(starId, chatId)
            }
            coil.compose.i(reportFlow, 7)
                .flowOn(Dispatchers.IO)
                .catch { throwable -> this@ChatReplyViewModel.handleError(throwable) }
                .collect(MessageActionCollector(this@ChatReplyViewModel, item, 0))
        }
    }

    fun onScrollDownClick() {
        viewModelScope.launch {
            scrollDownEvents.emit(ChatScrollEvent)
        }
    }

    fun refreshButtonClicked() {
        viewModelScope.launch {
            // Date of the first loaded reply, or now when nothing is loaded
            val pagingAt = (uiState.value as? ChatReplyUiState)?.items?.firstOrNull()?.date ?: Date()
            val databaseId = starChatInfo.databaseId
            val newReplies = refreshUseCase.repository.getNewReplies(starId, starChatId, pagingAt, databaseId)
            SwitchingFlow(newReplies, refreshUseCase, 3)
                .flowOn(Dispatchers.IO)
                .catch { throwable -> handleError(throwable) }
                .collect(X0_2(this@ChatReplyViewModel, 7))
        }
    }
}
