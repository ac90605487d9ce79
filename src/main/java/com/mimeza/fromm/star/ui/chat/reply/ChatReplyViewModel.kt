/*
 * Backs a chat's reply screen: it loads and refreshes reply lists, deletes, reports and translates
 * single messages, and turns clicks into one-off events. Each action launches a coroutine in
 * viewModelScope; repository flows run on Dispatchers.IO, failures go to handleError, and results
 * go to collector objects that are given this view model. Screen state lives in uiStateFlow, while
 * copy, report, scroll and translate signals go through shared flows with no replay, so an event
 * emitted while nothing collects is dropped. starId, starChatId and starChatInfo should be set
 * before refresh, manager delete or report, or translate reads them.
 */
package com.mimeza.fromm.star.ui.chat.reply

import androidx.lifecycle.viewModelScope
import androidx.paging.P_2
import event.ChatScrollEvent
import event.CopyRequested
import event.MessageReportClicked
import event.MyMessageScrollEnded
import event.MyMessageScrollStopped
import app.chat.model3.ChatRoomDetail
import app.chat.model3.ReceivedTextMessage
import state.ChatReplyUiState
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.domain.star.usecase.usecase.GetChatBotUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetParsedDataUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetRepliedMessagesUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.RepliesResult
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * Each GetChatBotUseCase and GetRepliedMessagesUseCase type is injected twice, once per action,
 * and only their repositories and converter are reached into; translateUseCase is the only
 * dependency invoked directly.
 */
class ChatReplyViewModel(
    val repliesUseCase: GetRepliedMessagesUseCase,
    val pager: P_2,
    val reportUseCase: GetChatBotUseCase,
    val deleteUseCase: GetChatBotUseCase,
    val refreshUseCase: GetRepliedMessagesUseCase,
    val translateUseCase: GetParsedDataUseCase
) : CommonUiViewModel() {

    /**
     * True from the start of getReplies until its flow ends, because onCompletion runs after
     * normal completion, failure and cancellation alike.
     */
    var loadingReplies = false
    /**
     * Typed Any, so readers must cast; refreshButtonClicked treats any value that is not a
     * ChatReplyUiState as having no items.
     */
    val uiStateFlow = MutableStateFlow<Any>(ChatReplyUiState(emptyList(), false))
    val uiState: StateFlow<Any> = uiStateFlow.asStateFlow()

    val scrollDownEvents = MutableSharedFlow<ChatScrollEvent>()
    val scrollDownEventsFlow = scrollDownEvents.asSharedFlow()

    /**
     * Carries both CopyRequested and MessageReportClicked, so collectors must tell the two apart
     * by type.
     */
    val copyEvents = MutableSharedFlow<Any>()
    val copyEventsFlow = copyEvents.asSharedFlow()

    val translateEvents = MutableSharedFlow<Boolean>()
    val translateEventsFlow = translateEvents.asSharedFlow()

    val refreshingState = MutableStateFlow(false)
    val refreshingFlow = refreshingState.asStateFlow()

    val scrollEvents = MutableSharedFlow<Any>()
    val scrollEventsFlow = scrollEvents.asSharedFlow()

    /**
     * Read by refresh, delete and report. getReplies takes its ids as arguments and never writes
     * these fields.
     */
    var starId: String = ""
    var starChatId: String = ""
    /**
     * Until replaced, this default ChatRoomDetail supplies the databaseId and translation language
     * code used by loads and translation.
     */
    var starChatInfo: ChatRoomDetail = ChatRoomDetail()

    fun getReplies(starId: String, starChatId: String, pagingAt: Date?, isPaging: Boolean) {
        viewModelScope.launch {
            loadingReplies = true
            // Emitted on every call, paging included, before the repository is asked for replies.
            translateEvents.emit(true)
            val databaseId = starChatInfo.databaseId
            val replies = repliesUseCase.chatRepository.getReplyList(starId, starChatId, pagingAt, databaseId)
            // The DTO conversion sits upstream of flowOn, so it also runs on IO. catch handles
            // only upstream failures, not ones thrown inside the collector.
            replies.map { entities -> RepliesResult(entities.map { repliesUseCase.converter.toChatDto(it) }) }
                .flowOn(Dispatchers.IO)
                .catch { throwable -> this@ChatReplyViewModel.handleError(throwable) }
                .onCompletion { loadingReplies = false }
                .collect(RepliesFlowCollector(isPaging, this@ChatReplyViewModel))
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
            // A star names the message by its id alone; a manager also names the star.
            val deleteFlow = if (deleteUseCase.loginRepository.isStar) {
                deleteUseCase.chatRepository.deleteChatByStar(chatId)
            } else {
                deleteUseCase.chatRepository.deleteChatByManager(starId, chatId)
            }
            // Delete and report share ReplyStatusCollector. Its last argument is 1 here and 0
            // for report.
            deleteFlow
                .flowOn(Dispatchers.IO)
                .catch { throwable -> this@ChatReplyViewModel.handleError(throwable) }
                .collect(ReplyStatusCollector(this@ChatReplyViewModel, item, 1))
        }
    }

    fun onMessageReportClicked(item: ReceivedTextMessage) {
        viewModelScope.launch {
            copyEvents.emit(MessageReportClicked(item))
        }
    }

    fun onTranslateClicked(item: ReceivedTextMessage) {
        viewModelScope.launch {
            // Within this method, only the catch branch below turns loading back off.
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
                .collect(TranslationFlowCollector(this@ChatReplyViewModel))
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
            // A star names the message by its id alone; a manager also names the star.
            val reportFlow = if (reportUseCase.loginRepository.isStar) {
                reportUseCase.chatRepository.reportChatByStar(chatId)
            } else {
                reportUseCase.chatRepository.reportChatByManager(starId, chatId)
            }
            reportFlow
                .flowOn(Dispatchers.IO)
                .catch { throwable -> this@ChatReplyViewModel.handleError(throwable) }
                .collect(ReplyStatusCollector(this@ChatReplyViewModel, item, 0))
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
            // Unlike getReplies, this reads the stored ids and leaves loadingReplies untouched,
            // and it passes false as the paging flag.
            val newReplies = refreshUseCase.chatRepository.getNewReplies(starId, starChatId, pagingAt, databaseId)
            // The list is shown again from the first loaded reply on.
            newReplies.map { entities -> RepliesResult(entities.map { refreshUseCase.converter.toChatDto(it) }) }
                .flowOn(Dispatchers.IO)
                .catch { throwable -> handleError(throwable) }
                .collect(RepliesFlowCollector(false, this@ChatReplyViewModel))
        }
    }

    /**
     * Lets code in the same module drive the inherited loading flow from a suspend context.
     */
    internal suspend fun showLoading(shown: Boolean) = loading.emit(shown)
}
