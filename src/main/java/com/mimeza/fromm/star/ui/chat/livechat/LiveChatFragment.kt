/*
 * Drives the live-chat screen: it wires the input row's text, send and media buttons to
 * LiveChatViewModel, shows ChatManager's fan messages in a RecyclerView, and follows the
 * activity-wide ChatViewModel. The shared ChatViewModel supplies the room id, room state, upload
 * state and loading flag. The fragment's own view model takes clicks and emits text state and
 * events, which are collected only while the view is at least STARTED. onCreate hands the room id
 * to the view model before any view exists. chatManager must be assigned before observeData runs,
 * and it is told to stop the live chat in onDestroy.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import builder.AdapterBuilder
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.firebase.auth.internal.h_2
import app.util2.CommonUtils
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.platform.permission.PermissionManager
import com.mimeza.fromm.star.manager.ChatManager
import com.mimeza.fromm.star.ui.chat.ChatActivity
import com.mimeza.fromm.star.ui.chat.ChatViewModel
import com.mimeza.fromm.star.ui.chat.UploadMediaManager
import com.mimeza.fromm.star.ui.chat.common.ChatDividerViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatInfoMessageViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendAudioViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendImageViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendTextViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendVideoViewHolder
import com.mimeza.fromm.star.ui.chat.reply.holder.ChatDeletedFanMessageViewHolder
import com.mimeza.fromm.star.ui.chat.reply.holder.ChatReceivedTextViewHolderCreator
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyStatusHolderSpec
import databinding.FragmentChatBinding
import app.chat.model3.DividerChatMessage
import app.chat.model3.DeletedFanMessage
import app.chat.model3.InfoSendMessage
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.SendAudio
import app.chat.model3.SendImageMessage
import app.chat.model3.SendTextMessage
import app.chat.model3.SendVideoMessage
import ext.trackEvent
import listadapter.ChatListViewModel
import org.json.JSONObject
import uploadstate.UploadInProgress
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LiveChatFragment :
    LiveChatFragmentBase<FragmentChatBinding, LiveChatViewModel>() {

    /**
     * Shared with the hosting activity, so the room id, room state, upload state and loading flag
     * are the same objects the rest of the chat screens use.
     */
    val chatViewModel by activityViewModels<ChatViewModel>()
    /**
     * Scoped to this fragment; the base class reaches it only through the viewModel override
     * below.
     */
    private val liveChatViewModel by viewModels<LiveChatViewModel>()

    /**
     * lazy, so neither view model is touched while the fragment is being constructed, before it is
     * attached to an activity.
     */
    private val holderEvent by lazy {
        LiveChatActionListener(viewModel, chatViewModel)
    }

    override val viewModel: LiveChatViewModel
        get() = liveChatViewModel

    /**
     * Each registration pairs a message class with its view-holder factory and creator, and every
     * one shares the same holderEvent listener; the whole adapter is built on first use in
     * initView.
     */
    private val chatAdapter by lazy {
        val builder = AdapterBuilder(21)
        builder.add(DividerChatMessage::class, ChatDividerViewHolder.viewTypeFactory, holderEvent, ChatDividerViewHolder.CREATOR)
        builder.add(SendVideoMessage::class, ChatSendVideoViewHolder.viewTypeFactory, holderEvent, ChatSendVideoViewHolder.CREATOR)
        builder.add(SendImageMessage::class, ChatSendImageViewHolder.viewTypeFactory, holderEvent, ChatSendImageViewHolder.CREATOR)
        builder.add(SendTextMessage::class, ChatSendTextViewHolder.viewTypeFactory, holderEvent, ChatSendTextViewHolder.CREATOR)
        builder.add(SendAudio::class, ChatSendAudioViewHolder.viewTypeFactory, holderEvent, ChatSendAudioViewHolder.CREATOR)
        builder.add(InfoSendMessage::class, ChatInfoMessageViewHolder.viewTypeFactory, holderEvent, ChatInfoMessageViewHolder.CREATOR)
        builder.add(DeletedFanMessage::class, ChatDeletedFanMessageViewHolder.DIFF_CALLBACK, holderEvent, ChatDeletedFanMessageViewHolder.CREATOR)
        builder.add(ReceivedTextMessage::class, ReplyStatusHolderSpec.viewTypeFactory, holderEvent, ChatReceivedTextViewHolderCreator)
        ChatListViewModel(builder)
    }
    val adapter: ChatListViewModel get() = chatAdapter

    /**
     * lateinit: it has to be assigned before observeData and onDestroy read it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatManager: ChatManager

    override fun createBinding(): FragmentChatBinding {
        return FragmentChatBinding.inflate(layoutInflater)
    }

    init {
        // Runs at construction, before onCreate; the fragment is passed only inside a
        // WeakReference.
        PermissionManager(h_2(WeakReference(this), 8))
    }

    val sendHelper = UploadMediaManager()

    override fun initView() = binding.run {
        // Every edit, including clearing the field, is reported; a null Editable is sent as an
        // empty string.
        input.editChat.doAfterTextChanged { viewModel.textChanged(it?.toString() ?: "") }
        // Blank input sends nothing; a long press sends with the nick.
        input.imgSend.setOnClickListener {
            val text = input.editChat.text.toString()
            if (text.isNotBlank()) viewModel.sendButtonClicked(text, false)
        }
        input.imgSend.setOnLongClickListener {
            // Unlike the click, this has no blank check, so empty text also reaches
            // sendButtonClicked with the flag set to true.
            viewModel.sendButtonClicked(input.editChat.text.toString(), true)
            // Returning true consumes the long press so the click listener does not fire as well.
            true
        }
        input.imgPlus.setOnClickListener {
            // Closes the keyboard before opening the media panel and swaps the plus icon for
            // close; hideMediaControls undoes exactly these three visibility changes.
            CommonUtils.hideKeyboard(this@LiveChatFragment, input.editChat)
            input.lyMedia.setVisible(true)
            input.imgClose.setVisible(true)
            input.imgPlus.setVisible(false)
        }
        input.imgClose.setOnClickListener { hideMediaControls() }
        // The first argument is whether an upload is already running at click time; the second is
        // true for images here and false for video on the next line.
        input.imgImage.setOnClickListener { viewModel.mediaUploadClicked(chatViewModel.uploadStateFlow.value is UploadInProgress, true) }
        input.imgVideo.setOnClickListener { viewModel.mediaUploadClicked(chatViewModel.uploadStateFlow.value is UploadInProgress, false) }
        toolbar.setBackClickListener { viewModel.downButtonClicked() }
        toolbar.setRightIcon(2131231173) { viewModel.onInformationClicked() }
        // The live chat is open already: its own button from the room stays hidden.
        imgLiveChat.setVisible(false)
        rvChat.adapter = adapter
        imgScrollDown.setOnClickListener { viewModel.onScrollDownClick() }
        (rvChat.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        rvChat.addOnScrollListener(ChatScrollListener(this@LiveChatFragment, 0))
        // Throws ClassCastException if the host is any other activity, because the media picker is
        // taken from ChatActivity.
        val activity = requireActivity() as ChatActivity
        // Picked media, a list of image URIs or a single video URI each come back to this fragment
        // through their own callback.
        sendHelper.setPickMedia(
            activity.mediaPicker,
            this@LiveChatFragment,
            { media -> handleMediaPicked(this@LiveChatFragment, media) },
            { uris -> uploadImagesToChat(this@LiveChatFragment, uris) },
            { uri -> uploadVideoToChat(this@LiveChatFragment, uri) }
        )
        // Gives the run block a Unit result so that it matches initView's return type.
        Unit
    }

    override fun setupObservers() {
    }

    override fun observeData() {
        // Each collector stops emitting below STARTED and is cancelled with the view's
        // lifecycleScope, so a recreated view gets a fresh set of collectors.
        chatViewModel.chatRoomState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            collectStarVisibility(this, it)
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The fan messages, with the audio rows' playing state that ChatManager.playUpdate puts in.
        chatManager.liveChatItemsFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            adapter.submitList(it)
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun observeState() {
        // The base class's own collectors are started before these are added.
        super.observeState()

        viewModel.textStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            collectUiStateTint(this, it)
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.messageEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            collectChatEvents(this, it)
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.mediaEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            collectNavEvents(this, it)
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiEvents2
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            handleChatEvent(this, it)
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        chatViewModel.loadingFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            // The list is disabled for as long as the shared loading flag is true.
            binding.rvChat.isEnabled = !it
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate comes before initView and the collectors, so the room id is already set when
        // they first ask the view model for anything.
        viewModel.setData(chatViewModel.currentChatId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping happens in onDestroy, not onDestroyView, so the live chat keeps listening while
        // the view is recreated; the activity's scope outlives this fragment's view model.
        chatManager.stopLiveChat(chatViewModel.viewModelScope)
    }

    /**
     * Also run by the live chat's share and audio events, so the media panel can be closed from
     * outside the input row.
     */
    fun hideMediaControls() = binding.run {
        input.lyMedia.setVisible(false)
        input.imgClose.setVisible(false)
        input.imgPlus.setVisible(true)
    }

    fun scrollToLatest() = binding.run {
        // Hidden first, since the list is about to be at its bottom.
        imgScrollDown.visibility = View.GONE
        // Index of the last row of the list most recently submitted in observeData.
        val item = adapter.itemCount - 1
        rvChat.scrollToPosition(item)
    }

    override fun onStart() {
        super.onStart()
        // Uses the fragment's scope rather than the view's. Each onStart launches a new wait, so
        // coming back to the screen tracks the page again.
        lifecycleScope.launch {
            sendEventFromLiveChat()
        }
    }

    /** The live chat's page view, once the room's artist name is known. */
    private suspend fun sendEventFromLiveChat() {
        // first suspends until a room state with a non-empty starAdminName arrives and then stops
        // collecting; if that name never comes, no event is sent.
        val starName = chatViewModel.chatRoomState.first { it.starAdminName.isNotEmpty() }.starAdminName
        trackEvent(EventAction.VIEW_PAGE.withCurrentPage("live_chatroom_arti"), JSONObject().apply {
            put("star_id", chatViewModel.currentChatId)
            put("artist_name", starName)
            put("Time", startTime)
        })
    }
}
