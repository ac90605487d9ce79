/*
 * Runs one chat room screen: initView wires the input bar, the upload-state bar, the toolbar and
 * the message list to listener objects, and observeState collects flows from two view models.
 * ChatRoomViewModel belongs to this fragment and turns row and button actions into events.
 * ChatViewModel is shared with the host activity and holds the message list, the room details and
 * the upload state. Events either go on to ChatViewModel, as with sending a text, or change the
 * screen directly by opening the picker, copying to the clipboard, showing a dialog or scrolling.
 */
package com.mimeza.fromm.star.ui.chat.room

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import builder.AdapterBuilder
import databinding.FragmentChatBinding
import listadapter.ChatListViewModel

import com.mimeza.fromm.common.ui.extension.navigateSafely
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.ChatActivity
import com.mimeza.fromm.star.ui.chat.ChatViewModel
import com.mimeza.fromm.star.ui.chat.UploadMediaManager
import com.mimeza.fromm.star.ui.chat.common.ChatDividerViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatInfoMessageViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendAudioViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendImageViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendVideoViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatReplyViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendTextViewHolder
import com.mimeza.fromm.star.ui.chat.livechat.ChatScrollListener

import app.chat.model3.ChatItem
import app.chat.model3.DividerChatMessage
import app.chat.model3.InfoSendMessage
import app.chat.model3.SendAudio
import app.chat.model3.SendImageMessage
import app.chat.model3.SendVideoMessage
import app.chat.model3.Reply
import app.chat.model3.SendTextMessage

import chatevent.CopyMessage
import chatevent.ImageClicked
import chatevent.MediaPickRequest
import chatevent.MediaSendRequest
import chatevent.UploadingState
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import chatevent.ScrollDownClicked
import chatevent.SendMessageRequest
import uploadstate.ChatCacheState
import uploadstate.UploadState

import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import ext.trackEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlinx.coroutines.flow.onEach

/**
 * The room of one star inside ChatActivity: its messages (older ones load when the list reaches
 * its top), the text input (a long press on send sends with the nick) and the rows' menus.
 */
class ChatRoomFragment : Hilt_ChatRoomFragment<FragmentChatBinding, ChatRoomViewModel>() {

    /**
     * Scoped to the host activity, so the room reads the same list, room state and upload state as
     * ChatActivity and its other screens.
     */
    val chatViewModel: ChatViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its event flows end when the fragment is destroyed.
     */
    override val viewModel by viewModels<ChatRoomViewModel>()

    /**
     * Lazy, so the listener is first built when chatAdapter is first read in initView, after the
     * fragment can reach both view models; every row type below gets this same listener.
     */
    private val holderEvent by lazy {
        ChatRoomEventListener(viewModel, chatViewModel)
    }

    /**
     * Each add maps one ChatItem class to its view-type factory and holder creator, so a list item
     * of a class not registered here has no holder to show it.
     */
    val chatAdapter by lazy {
        ChatListViewModel(AdapterBuilder(21).apply {
            add(
                DividerChatMessage::class,
                ChatDividerViewHolder.viewTypeFactory,
                holderEvent,
                ChatDividerViewHolder.CREATOR
            )
            add(
                SendTextMessage::class,
                ChatSendTextViewHolder.viewTypeFactory,
                holderEvent,
                ChatSendTextViewHolder.CREATOR
            )
            add(
                SendImageMessage::class,
                ChatSendImageViewHolder.viewTypeFactory,
                holderEvent,
                ChatSendImageViewHolder.CREATOR
            )
            add(
                SendVideoMessage::class,
                ChatSendVideoViewHolder.viewTypeFactory,
                holderEvent,
                ChatSendVideoViewHolder.CREATOR
            )
            add(
                InfoSendMessage::class,
                ChatInfoMessageViewHolder.viewTypeFactory,
                holderEvent,
                ChatInfoMessageViewHolder.CREATOR
            )
            add(
                SendAudio::class,
                ChatSendAudioViewHolder.viewTypeFactory,
                holderEvent,
                ChatSendAudioViewHolder.CREATOR
            )
            add(
                Reply::class,
                ChatReplyViewHolder.viewTypeFactory,
                holderEvent,
                ChatReplyViewHolder.CREATOR
            )
        })
    }

    /**
     * Built with the fragment itself and added to the text field in initView.
     */
    private val textWatcher = ChatRoomTextWatcher(this)

    /** The photo and video pickers of ChatActivity and the upload screens' results. */
    private val uploadMediaManager = UploadMediaManager()

    override fun createBinding() = FragmentChatBinding.inflate(layoutInflater)

    override fun setupObservers() {
    }

    /**
     * Registers every click, focus and text listener on the views and attaches the adapter and
     * scroll listener to the message list.
     */
    override fun initView() {
        binding.input.apply {
            editChat.addTextChangedListener(textWatcher)
            editChat.onFocusChangeListener = ChatRoomFocusListener(this@ChatRoomFragment)
            imgSend.setOnClickListener(ChatRoomSendClickListener(this, this@ChatRoomFragment))
            imgSend.setOnLongClickListener(ChatRoomLongClickListener(this@ChatRoomFragment, this))
            imgPlus.setOnClickListener(ChatRoomSendClickListener(this@ChatRoomFragment, this))
            imgClose.setOnClickListener { hideMediaPanel() }
            imgImage.setOnClickListener(ChatRoomClickListener(this@ChatRoomFragment, 2))
            imgVideo.setOnClickListener(ChatRoomClickListener(this@ChatRoomFragment, 3))
            imgAudio.setOnClickListener(ChatRoomClickListener(this@ChatRoomFragment, 4))
        }
        binding.uploadState.apply {
            d.setOnClickListener(ChatRoomClickListener(this@ChatRoomFragment, 6))
            close.setOnClickListener(ChatRoomClickListener(this@ChatRoomFragment, 7))
            retry.setOnClickListener(ChatRoomClickListener(this@ChatRoomFragment, 8))
        }
        // The cast throws if the host activity is not ChatActivity; the picker itself is owned by
        // the activity and only passed to the manager here.
        uploadMediaManager.setPickMedia(
            (requireActivity() as ChatActivity).mediaPicker, this, MediaPickerAction(this),
            ChatListAction(this), UploadResultAction(this)
        )

        // The back tap goes to the view model, and any resulting screen change comes back through
        // navigationFlow.
        binding.toolbar.setBackClickListener {
            viewModel.backButtonClicked()
        }
        binding.toolbar.setRightIcon(R.drawable.ic_chat_settings, SettingsButtonAction(this))

        binding.imgLiveChat.setOnClickListener(ChatRoomClickListener(this, 1))
        binding.rvChat.adapter = chatAdapter
        (binding.rvChat.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.rvChat.addOnScrollListener(ChatScrollListener(this@ChatRoomFragment, 2))
    }

    /**
     * Every collector runs in the view lifecycle scope and, except closeEvents, is paused below
     * STARTED and collects again on the next start.
     */
    override fun observeState() {
        super.observeState()
        // Only ChatCacheState values reach the list; any other value of chatList is ignored here.
        chatViewModel.chatList
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { if (it is ChatCacheState) applyChatCacheState(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Events not matched below fall into the empty else branch and are dropped.
        viewModel.chatActionFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is SendMessageRequest -> {
                        // The long-click flag goes through with the text, and the field is cleared
                        // after the send is handed off.
                        chatViewModel.sendChat(event.text, event.isLongClick)
                        binding.input.editChat.setText("")
                    }

                    ScrollDownClicked -> scrollToLatest()
                    is MediaPickRequest -> {
                        // The media panel closes before the picker opens, so it is not left open
                        // when the user comes back.
                        hideMediaPanel()
                        uploadMediaManager.openImagePicker(requireContext(), event.imageOnly)
                    }
                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The clipboard is looked up through a nullable context; the toast then uses
        // requireContext.
        viewModel.uploadEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is CopyMessage -> {
                        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        clipboard?.setPrimaryClip(ClipData.newPlainText("message copy", event.text))
                        Toast.makeText(requireContext(), R.string.toast_message_copied, Toast.LENGTH_SHORT).show()
                    }

                    // A MediaSendRequest event opens the forbidden dialog, and an UploadingState
                    // event opens the still-uploading popup.
                    MediaSendRequest -> showNicknameForbiddenDialog()
                    UploadingState -> showMediaUploadingPopup()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.navigationFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { handleNavigationEvent(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each new room state is applied in full by applyChatRoomDetail.
        chatViewModel.chatRoomState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { applyChatRoomDetail(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.inputTextFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(ChatRoomFragmentObserveStateInlined7(this))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only values of type UploadState reach the handler; anything else in the flow is skipped.
        chatViewModel.uploadStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .filterIsInstance<UploadState>()
            .onEach(ChatRoomFragmentObserveStateInlined9(this))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Not held to STARTED: a refusal can come while the room comes back from the upload screen.
        chatViewModel.closeEvents
            .onEach { chatViewModel.onClickMediaUploadClose() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Because this runs on every start, the view event is sent again each time the room comes back
     * to the foreground.
     */
    override fun onStart() {
        super.onStart()
        sendEventFromChatRoom()
    }

    /** The room's page view, sent once the room's artist name is known, so it never has a blank artist_name. */
    private fun sendEventFromChatRoom() {
        viewLifecycleOwner.lifecycleScope.launch {
            // first suspends until a state with a non-empty name arrives; if the view is destroyed
            // before then, the coroutine is cancelled and nothing is sent.
            val starName = chatViewModel.chatRoomState.first { it.starAdminName.isNotEmpty() }.starAdminName
            trackEvent(EventAction.VIEW_PAGE.withCurrentPage("chatroom_arti"), JSONObject().apply {
                put("star_id", chatViewModel.currentChatId)
                put("artist_name", starName)
                put("Time", startTime)
            })
        }
    }

    /** A text the room may not send: the dialog offers consultation. */
    private fun showNicknameForbiddenDialog() {
        // The dialog is shown through showSafely on the parent fragment manager, under a fixed
        // tag.
        DefaultDialog().apply {
            dialogTag = "NicknameForbiddenDialog"
            val builder = DefaultDialogBuilder(this)
            message = this@ChatRoomFragment.context?.getString(R.string.nickname_forbidden_tooltip) ?: ""
            builder.setNegativeButtonText(this@ChatRoomFragment.context?.getString(R.string.ask_for_consultation) ?: "")
            builder.setOnConfirmListener(ChatRoomFragmentShowNicknameForbiddenDialog1)
        }.showSafely(parentFragmentManager)
    }

    /** A media upload is still running. */
    private fun showMediaUploadingPopup() {
        // Uses the same dialog builder as the forbidden dialog, with a title added and a single OK
        // button.
        DefaultDialog().apply {
            dialogTag = "MediaUploadingPopup"
            val builder = DefaultDialogBuilder(this)
            title = this@ChatRoomFragment.context?.getString(R.string.chat_warn_uploading_title) ?: ""
            message = this@ChatRoomFragment.context?.getString(R.string.chat_warn_uploading_msg) ?: ""
            builder.setNegativeButtonText(this@ChatRoomFragment.context?.getString(R.string.ok) ?: "")
            builder.setOnConfirmListener(ChatRoomFragmentShowMediaUploadingPopup1)
        }.showSafely(parentFragmentManager)
    }

    /**
     * After a new list is shown: the first list, or one with a new last message, scrolls to the
     * latest message; older messages put in at the top leave the list where it is.
     */
    internal fun onMessagesSubmitted(start: Int, last: ChatItem?, list: List<ChatItem>) {
        // start is 0 for the first list. Otherwise the new list's last item is compared with the
        // last item before, using equals. With [a, b, c] and last c, loading [x, y, a, b, c] keeps
        // c at the end and the position holds. Adding d gives [a, b, c, d], so d differs from c
        // and the list scrolls.
        if (start == 0 || list.lastOrNull() != last) scrollToLatest()
    }

    /**
     * Returns the input bar to its closed state: the media row and close button are hidden and the
     * plus button shows.
     */
    fun hideMediaPanel() {
        binding.input.lyMedia.setVisible(false)
        binding.input.imgClose.setVisible(false)
        binding.input.imgPlus.setVisible(true)
    }

    fun scrollToLatest() {
        // The nullable cast returns early only when no layout manager is set. A layout manager of
        // another type throws. Once the jump runs, the scroll-down button is hidden, and the
        // target is the adapter's last position with a large negative offset. The layout manager
        // cannot scroll past the list's end, so the newest message stays in view even when it is
        // taller than the screen.
        val layoutManager = binding.rvChat.layoutManager
            .let { it as LinearLayoutManager? } ?: return
        binding.imgScrollDown.visibility = View.GONE
        // Jump straight to the newest message
        layoutManager.scrollToPositionWithOffset(chatAdapter.itemCount - 1, -100000)
    }
}
