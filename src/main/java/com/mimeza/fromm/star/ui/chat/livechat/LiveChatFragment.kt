package com.mimeza.fromm.star.ui.chat.livechat

import adapter.AdapterBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.firebase.auth.internal.h_2
import com.mimeza.fromm.common.ui.extension.visible
import com.mimeza.fromm.core.platform.permission.PermissionManager
import com.mimeza.fromm.star.manager.AudioPlaybackListener
import com.mimeza.fromm.star.manager.ChatManager
import com.mimeza.fromm.star.manager.ChatManager.AudioDataChangedListener.Type
import com.mimeza.fromm.star.model.ChatMessage.SendAudio.PlayingState
import com.mimeza.fromm.star.ui.chat.ChatActivity
import com.mimeza.fromm.star.ui.chat.ChatViewModel
import com.mimeza.fromm.star.ui.chat.UploadMediaManager
import com.mimeza.fromm.star.ui.chat.common.ChatDeletedMessageViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatInfoMessageViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendAudioViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendImageViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendTextViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendVideoViewHolder
import com.mimeza.fromm.star.ui.chat.reply.holder.ChatDeletedFanMessageViewHolder
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyStatusHolderSpec
import databinding.FragmentChatBinding
import app.chat.model3.DeletedChatMessage
import app.chat.model3.DeletedFanMessage
import app.chat.model3.InfoSendMessage
import app.chat.model3.ReceivedTextMessage
import model.SendAudioMessage
import app.chat.model3.SendImageMessage
import app.chat.model3.SendTextMessage
import app.chat.model3.SendVideoMessage
import recycler.ChatListViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LiveChatFragment :
    LiveChatFragmentBase<FragmentChatBinding, LiveChatViewModel>(), AudioPlaybackListener {

    private val chatViewModel by activityViewModels<ChatViewModel>()
    private val liveChatViewModel by viewModels<LiveChatViewModel>()

    /**
     * Lazy, so the view models are not read before the fragment is attached to its activity.
     */
    private val holderEvent by lazy {
        LiveChatActionListener(viewModel, chatViewModel)
    }

    override val viewModel: LiveChatViewModel
        get() = liveChatViewModel

    /**
     * Each add pairs a message class with its holder's view type and creator. All holders share
     * holderEvent.
     */
    private val chatAdapter by lazy {
        val builder = AdapterBuilder(21)
        builder.add(DeletedChatMessage::class, ChatDeletedMessageViewHolder.viewTypeFactory, holderEvent, ChatDeletedMessageViewHolder.creator)
        builder.add(SendVideoMessage::class, ChatSendVideoViewHolder.viewTypeFactory, holderEvent, ChatSendVideoViewHolder.creator)
        builder.add(SendImageMessage::class, ChatSendImageViewHolder.viewTypeFactory, holderEvent, ChatSendImageViewHolder.creator)
        builder.add(SendTextMessage::class, ChatSendTextViewHolder.viewTypeFactory, holderEvent, ChatSendTextViewHolder.creator)
        builder.add(SendAudioMessage::class, ChatSendAudioViewHolder.viewTypeFactory, holderEvent, ChatSendAudioViewHolder.creator)
        builder.add(InfoSendMessage::class, ChatInfoMessageViewHolder.viewTypeFactory, holderEvent, ChatInfoMessageViewHolder.CREATOR)
        builder.add(DeletedFanMessage::class, ChatDeletedFanMessageViewHolder.viewTypeFactory, holderEvent, ChatDeletedFanMessageViewHolder.CREATOR)
        builder.add(ReceivedTextMessage::class, ReplyStatusHolderSpec.viewTypeFactory, holderEvent, ReplyStatusHolderSpec.creator)
        ChatListViewModel(builder)
    }
    val adapter: ChatListViewModel get() = chatAdapter

    /**
     * Must be assigned before observeData runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatManager: ChatManager

    override fun createBinding(): FragmentChatBinding {
        return FragmentChatBinding.inflate(layoutInflater)
    }

    init {
        // This runs at construction, before attach. It passes only a WeakReference, which by
        // itself does not keep the fragment alive.
        PermissionManager(h_2(WeakReference(this), 8))
    }

    private val textWatcher = ChatTextWatcher(this)

    private val sendHelper = UploadMediaManager()

    override fun initView() = binding.run {
        inputBinding.editText.addTextChangedListener(textWatcher)
        inputBinding.imgAdd.setOnClickListener(ChatLiveClickListener(this@LiveChatFragment, 1))
        inputBinding.imgLibrary.setOnClickListener(ChatLiveClickListener(this@LiveChatFragment, 2))
        inputBinding.btnSend.setOnClickListener(InputClickListener(inputBinding, this@LiveChatFragment))
        inputBinding.imgRepeat.setOnClickListener(ChatLiveClickListener(this@LiveChatFragment, 3))
        inputBinding.btnSend.setOnLongClickListener(SendLongClickListener(this@LiveChatFragment, inputBinding))
        inputBinding.imgPlus.setOnClickListener(InputClickListener(this@LiveChatFragment, inputBinding))
        inputBinding.imgClose.setOnClickListener(ChatLiveClickListener(this@LiveChatFragment, 4))
        toolbar.setDownClickListener { viewModel.downButtonClicked() }
        toolbar.addMenuButton(2131231173) { viewModel.onInformationClicked() }
        chatList.adapter = adapter
        closeButton.setOnClickListener(ChatLiveClickListener(this@LiveChatFragment, 0))
        (chatList.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        chatList.addOnScrollListener(ChatScrollListener(this@LiveChatFragment, 0))
        // This cast requires the fragment to be hosted by ChatActivity. Any other host throws
        // ClassCastException.
        val activity = requireActivity() as ChatActivity
        sendHelper.attach(
            activity.mediaPicker,
            this@LiveChatFragment,
            { media -> viewModel.onMediaSelected(media) },
            { viewModel.onMediaCanceled() },
            { hideMediaControls() }
        )
        mediaBinding.f.setOnClickListener(ChatLiveClickListener(this@LiveChatFragment, 5))
        mediaBinding.e.setOnClickListener(ChatLiveClickListener(this@LiveChatFragment, 6))
        mediaBinding.d.setOnClickListener(ChatLiveClickListener(this@LiveChatFragment, 7))
        Unit
    }

    override fun setupObservers() {
    }

    override fun observeData() {
        chatViewModel.chatRoomState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            viewModel.updateChatRoomState(it)
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        chatManager.messageFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            adapter.submitList(it)
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        chatManager.audioFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            // The emitted value is not used. Every row is rebound because the event does not say
            // which row changed.
            adapter.notifyDataSetChanged()
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun observeState() {
        super.observeState()

        chatViewModel.mediaUploadState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            viewModel.updateMediaUploadState(it)
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.textStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            // setText also fires textWatcher, so it sees these programmatic updates as well as
            // user typing.
            binding.inputBinding.editText.setText(it)
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.messageEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            scrollToLatest()
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.mediaEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            hideMediaControls()
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiEvents
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            chatViewModel.handleUiEvent(it)
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        chatViewModel.loadingFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            // The list stays disabled for as long as loading is true.
            binding.chatList.isEnabled = !it
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        chatViewModel.uploadStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            viewModel.updateUploadState(it)
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onPlayingStateChanged(
        type: Type?,
        position: Int,
        state: PlayingState,
        current: Long
    ) {
        // Only LIVE playback changes are applied here. findViewHolderForAdapterPosition returns
        // null for a position with no bound holder, and the type check also skips rows that are
        // not audio messages.
        if (type == Type.LIVE) {
            val viewHolder = binding.chatList.findViewHolderForAdapterPosition(position)
            if (viewHolder is ChatSendAudioViewHolder) {
                viewHolder.updatePlaybackState(state, current)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists. It relies on the
        // activity-scoped chatViewModel already holding currentChatId.
        viewModel.setData(chatViewModel.currentChatId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fragments list lives on the activity-scoped chatManager and outlasts this view. The
        // contains check stops a recreated view from adding the same fragment twice. onDestroyView
        // removes it again, so the fragment is listed only while it has a view.
        if (!chatViewModel.chatManager.fragments.contains(this)) {
            chatViewModel.chatManager.fragments.add(this)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        val model = viewModel
        // Unregistering happens in onDestroy, not onDestroyView, so it uses this fragment's own
        // view model scope and stays registered while the view is recreated.
        model.chatManager.unregister(model.viewModelScope)
    }

    override fun onDestroyView() {
        // The media upload is closed and the fragment is unlisted before super.onDestroyView.
        chatViewModel.closeMediaUpload(null, true)
        chatViewModel.chatManager.fragments.remove(this)
        super.onDestroyView()
    }

    /**
     * This is also passed to sendHelper and triggered by mediaEvents, so the media panel can be
     * closed from outside the input row.
     */
    fun hideMediaControls() = binding.run {
        inputBinding.lyMedia.visible = false
        inputBinding.imgClose.visible = false
        inputBinding.imgPlus.visible = true
    }

    fun scrollToLatest() = binding.run {
        closeButton.visibility = View.GONE
        // With 3 items this scrolls to position 2. An empty list gives -1.
        val item = adapter.itemCount - 1
        chatList.scrollToPosition(item)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart. It uses the fragment's scope, not the view's, so stopping
        // does not cancel it.
        lifecycleScope.launch {
            viewModel.sendEventFromLiveChat()
        }
    }
}
