package com.mimeza.fromm.star.ui.chat.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding

import adapter.ChatListViewModel
import binding.ChatBinding
import viewtype.ViewTypeRegistry

import com.google.android.material.textview.MaterialTextView
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.core.base.common.fragment.BaseFragment
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.manager.ChatManager
import com.mimeza.fromm.star.model.ChatMessage.SendAudio.PlayingState
import com.mimeza.fromm.star.ui.chat.ChatActivity
import com.mimeza.fromm.star.ui.chat.ChatViewModel
import com.mimeza.fromm.star.ui.chat.UploadMediaManager
import com.mimeza.fromm.star.ui.chat.common.ChatDividerViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatInfoMessageViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatReplyViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendAudioViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendImageViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendTextViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendVideoViewHolder
import com.mimeza.fromm.star.ui.chat.livechat.ChatScrollListener

import dagger.hilt.android.AndroidEntryPoint

import app.chat.model3.DeletedChatMessage
import app.chat.model3.InfoSendMessage
import app.chat.model3.Reply
import app.chat.model3.SendAudio
import app.chat.model3.SendImageMessage
import app.chat.model3.SendTextMessage
import app.chat.model3.SendVideoMessage

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatRoomFragment :
    BaseFragment<ChatBinding, ChatRoomViewModel>(),
    ChatManager.AudioDataChangedListener {

    val chatViewModel: ChatViewModel by activityViewModels()
    override val viewModel by viewModels<ChatRoomViewModel>()

    /**
     * Lazy so both view models are resolved only when the adapter is first built.
     * activityViewModels cannot be read before the fragment is attached.
     */
    private val holderEvent by lazy {
        OptionActionListener(viewModel, chatViewModel)
    }

    val chatAdapter by lazy {
        ChatListViewModel(ViewTypeRegistry(21).apply {
            register(
                DeletedChatMessage::class,
                ChatDividerViewHolder.viewTypeFactory,
                holderEvent,
                ChatDividerViewHolder.creator
            )
            register(
                SendAudio::class,
                ChatSendAudioViewHolder.viewTypeFactory,
                holderEvent,
                ChatSendAudioViewHolder.creator
            )
            register(
                SendVideoMessage::class,
                ChatSendVideoViewHolder.viewTypeFactory,
                holderEvent,
                ChatSendVideoViewHolder.creator
            )
            register(
                SendImageMessage::class,
                ChatSendImageViewHolder.viewTypeFactory,
                holderEvent,
                ChatSendImageViewHolder.creator
            )
            register(
                SendTextMessage::class,
                ChatSendTextViewHolder.viewTypeFactory,
                holderEvent,
                ChatSendTextViewHolder.creator
            )
            register(
                InfoSendMessage::class,
                ChatInfoMessageViewHolder.viewTypeFactory,
                holderEvent,
                ChatInfoMessageViewHolder.creator
            )
            register(Reply::class, ChatReplyViewHolder.viewTypeFactory, holderEvent, ChatReplyViewHolder.creator)
        })
    }

    private val textWatcher = ChatRoomTextWatcher(this)
    private val audioController = UploadMediaManager()

    override fun onPlayingStateChanged(
        type: ChatManager.AudioDataChangedListener.Type?,
        messageNo: Int,
        state: PlayingState,
        totalDuration: Long
    ) {
        // Events of any other type, or with a null type, are ignored.
        if (type == ChatManager.AudioDataChangedListener.Type.CHAT) {
            // If the lookup yields nothing or a holder of another type, the playback update is
            // dropped.
            val holder = binding.rvChat.F(messageNo) as? ChatSendAudioViewHolder
            holder?.updatePlaybackState(state, totalDuration)
        }
    }

    override fun inflateBinding(): ViewBinding {
        return ChatBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.layoutInput.apply {
            etMessage.addTextChangedListener(textWatcher)
            etMessage.onFocusChangeListener = ChatRoomFocusListener(this@ChatRoomFragment)
            imgSend.setOnClickListener(ChatRoomSendClickListener(this, this@ChatRoomFragment))
            imgCamera.setOnClickListener(ChatRoomClickListener(this@ChatRoomFragment, 2))
            imgPhoto.setOnClickListener(ChatRoomClickListener(this@ChatRoomFragment, 3))
            imgFile.setOnClickListener(ChatRoomClickListener(this@ChatRoomFragment, 4))
            imgSend.setOnLongClickListener(ChatRoomLongClickListener(this@ChatRoomFragment, this))
            imgPlus.setOnClickListener(ChatRoomSendClickListener(this@ChatRoomFragment, this))
            imgClose.setOnClickListener(ChatRoomClickListener(this@ChatRoomFragment, 5))
        }

        binding.toolbar.apply {
            setBackClickListener {
                viewModel.backButtonClicked()
            }
            addMenuIcon(R.drawable.ic_more) {
                viewModel.moreButtonClicked()
            }
        }

        binding.rvChat.apply {
            adapter = chatAdapter
        }

        binding.imgScrollDown.apply {
            setOnClickListener(ChatRoomClickListener(this@ChatRoomFragment, 0))
        }

        binding.imgAction.setOnClickListener(ChatRoomClickListener(this@ChatRoomFragment, 1))

        (binding.rvChat.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.rvChat.h(ChatScrollListener(this@ChatRoomFragment, 2))

        audioController.pickMedia(
            (requireActivity() as ChatActivity).mediaLauncher,
            this,
            { uris -> viewModel.uploadImages(uris) },
            { uri -> viewModel.uploadVideo(uri) },
            { uri -> viewModel.uploadFile(uri) }
        )

        binding.layoutMedia.camera.apply {
            setOnClickListener(
                ChatRoomClickListener(
                    this@ChatRoomFragment,
                    6
                )
            )
        }

        binding.layoutMedia.photo.apply {
            setOnClickListener(
                ChatRoomClickListener(
                    this@ChatRoomFragment,
                    7
                )
            )
        }

        binding.layoutMedia.file.apply {
            setOnClickListener(
                ChatRoomClickListener(
                    this@ChatRoomFragment,
                    8
                )
            )
        }
    }

    override fun setupObservers() {
        // Copies starId from the activity-scoped model so both models refer to the same star.
        viewModel.setStarId(chatViewModel.starId)
    }

    override fun observeData() {
        // Collection pauses below STARTED and ends with the view lifecycle, so no handler touches
        // binding after onDestroyView.
        chatViewModel.messageEvent
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { data ->
                when (data) {
                    is AckMessage -> {

                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun observeState() {
        // The base class observers are set up before this screen's own.
        super.observeState()
        chatViewModel.chatAction
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { data ->
                when (data) {
                    is ChatAction.SubmitList -> {
                        chatAdapter.submitList(data.items)
                    }

                    is ChatAction.ScrollTo -> {
                        val position = chatAdapter.findPosition(data.messageNo)
                        // A result of 0 or below leaves the list where it is.
                        if (position > 0) {
                            binding.rvChat.scrollToPosition(position)
                        }
                    }

                    ChatAction.ScrollToLatest -> {
                        scrollToLatest()
                    }

                    is ChatAction.Complete -> {
                        val title =
                            binding.toolbar.requireViewById<MaterialTextView>(R.id.title)
                        when (data.status) {
                            ChatStatus.BLOCKED -> {
                                title.text = getString(R.string.chat_blocked)
                            }

                            ChatStatus.COMPLETED -> {
                                title.text = getString(R.string.chat_inactive)
                            }

                            ChatStatus.PENDING -> {
                                title.text = getString(R.string.chat_waiting)
                            }
                        }
                        title.apply {
                            isVisible = true
                        }

                        binding.toolbar.addMenuIcon(R.drawable.ic_back) {
                            viewModel.backButtonClicked()
                        }
                    }

                    is ReplyAction.Copy -> Clipboard.copyText(getString(R.string.reply), data.content)

                    is ReplyAction.UploadFailed -> {
                        // A failed reply upload puts the text and reply target back into the input
                        // so the user can resend.
                        binding.layoutInput.etMessage.setText(data.message)
                        viewModel.setReplyMessage(data.reply)
                    }

                    is ReplyAction.ReplySlot -> viewModel.setReplyMessage(data.reply)

                    is ErrorAction.NetworkError -> showSnackbar(getString(R.string.network_error))

                    is ChatAction.Block -> showConfirmDialog(
                        title = getString(R.string.title_block_user),
                        message = getString(R.string.message_block_user),
                        onOK = {
                            viewModel.blockUser(data.chat)
                        }
                    )

                    is ChatAction.Exit -> {
                        viewModel.setFinish()
                    }

                    is ChatAction.Complain -> viewModel.routeComplain(data.chat)

                    is ChatAction.ShowProfile -> viewModel.navigateToProfile(data.chat.user.userProfile.uuid)

                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        chatViewModel.chatStatus
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { action ->
                when (action) {
                    // A completed or blocked chat leaves the room after a long toast.
                    ChatStatus.COMPLETED, ChatStatus.BLOCKED -> {
                        showToast(getString(R.string.chat_error_inactive), Toast.LENGTH_LONG)
                        viewModel.navigateToStar()
                    }

                    is StarAction.Block -> {
                        viewModel.routeComplain(chatViewModel.chat)
                    }

                    is StarAction.Complete -> {
                        viewModel.finishChat(action.chatId, action.reason)
                    }

                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        chatViewModel.optionAction
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { data ->
                when (data) {
                    is ChatAction.Block -> viewModel.showComplainDialog(data.chat.user.userProfile.uuid)
                    is ChatAction.Complain -> viewModel.showComplainDialog(data.chat.user.userProfile.uuid)
                    // Exit from the options menu only queries presence, with true as the argument.
                    // Leaving the room is driven by ChatAction.Exit on chatAction.
                    ChatAction.Exit -> viewModel.getUserPresence(true)
                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        chatViewModel.progressAction
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { action ->
                when (action) {
                    is ProgressTaskAction.Dismiss -> hideProgress()
                    ProgressTaskAction.Show -> showProgress()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.keyboardAction
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { data ->
                when (data) {
                    is KeyboardAction.ShowKeyboard -> {
                        hideMediaPanel()
                        binding.rvChat.apply {
                            // Runs after the keyboard resize is queued. The list is shifted by the
                            // keyboard height, then jumps to the last item so the newest message
                            // stays visible.
                            post {
                                scrollBy(0, data.height)
                                scrollToPosition(chatAdapter.itemCount - 1)
                            }
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.inputAction
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { action ->
                when (action) {
                    is InputAction.Cancel -> {
                        binding.layoutInput.apply {
                            imgCamera.setBackgroundResource(R.drawable.ic_camera)
                            imgPhoto.setBackgroundResource(R.drawable.ic_photo)
                            imgFile.setBackgroundResource(R.drawable.ic_file)
                        }
                        hideMediaPanel()
                    }

                    is InputAction.Show -> {
                        when (action.type) {
                            ButtonType.CAMERA -> binding.layoutInput.imgCamera.setBackgroundResource(R.drawable.ic_camera_enbled)
                            ButtonType.FILE -> binding.layoutInput.imgFile.setBackgroundResource(R.drawable.ic_file_enbled)
                            ButtonType.PHOTO -> binding.layoutInput.imgPhoto.setBackgroundResource(R.drawable.ic_photo_enbled)
                            else -> {
                                hideMediaPanel()
                                // Skips hideKeyboard, so only CAMERA, FILE and PHOTO reach it.
                                return@onEach
                            }
                        }

                        // Reached only after one of the three media buttons was highlighted.
                        hideKeyboard()
                    }

                    is InputAction.SendMessage -> {
                        binding.layoutInput.etMessage.text?.let {
                            if (it.isNotEmpty()) {
                                val text = it.toString()
                                val length = text.length
                                // Sends at most maxInputLength characters. With a limit of 1000, a
                                // 1200-character draft sends characters 0 to 999 and drops the
                                // rest.
                                val endIndex = length
                                    .coerceAtMost(chatViewModel.maxInputLength)
                                viewModel.sendTextMessage(
                                    text.substring(0, endIndex)
                                )

                                // Clearing happens only after a non-empty send, so the same text
                                // cannot be sent twice. It also fires the text watcher with an
                                // empty field.
                                it.clear()
                            }
                        }
                    }

                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The reply slot in the input layout mirrors the latest reply value, including a cleared
        // one.
        viewModel.replyMessage
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { reply ->
                binding.layoutInput.reply = reply
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.mediaAction
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { action ->
                when (action) {
                    is MediaAction.SendLocalSource -> {
                        // Local sources are appended without scrolling. The remote branch below
                        // scrolls after appending.
                        action.messages.forEach {
                            chatAdapter.addItem(it)
                        }
                    }

                    is MediaAction.SendRemoteSource -> {
                        action.messages.forEach {
                            chatAdapter.addItem(it)
                        }

                        scrollToLatest()
                    }

                    is MediaAction.SendUploadFailures -> {
                        showSnackbar(getString(R.string.message_upload_failed))

                        // Drops every row whose messageNo matches a failed upload. If rows 5, 8
                        // and 9 exist and 8 failed, rows 5 and 9 remain.
                        val list = chatAdapter.getList()
                            .filterNot { item -> item.messageNo in action.messages.map { it.messageNo } }
                        chatAdapter.submitList(list)
                    }

                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        chatViewModel.newMessageEvent
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                binding.rvChat.apply {
                    post {
                        // Deferred with post so the position query runs after the current update
                        // has been handled. With no LinearLayoutManager set, nothing happens.
                        val layoutManager = layoutManager as? LinearLayoutManager ?: return@post
                        layoutManager.findFirstCompletelyVisibleItemPosition().let { index ->
                            if (index >= (chatAdapter.itemCount - 3)) {
                                smoothScrollToPosition(chatAdapter.itemCount - 1)
                            } else {
                                binding.imgScrollDown.isVisible = false
                            }
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        with(chatViewModel.chatManager) {
            // The contains check keeps a recreated view from registering this fragment twice. Each
            // callback would otherwise run once per duplicate entry.
            if (!audioDataChangedListeners.contains(this@ChatRoomFragment))
                audioDataChangedListeners.add(this@ChatRoomFragment)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        with(chatViewModel.chatManager) {
            // Must pair with the add in onCreateView. onPlayingStateChanged reads binding, which
            // is no longer valid once the view is destroyed.
            audioDataChangedListeners.remove(this@ChatRoomFragment)
        }

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Marks this room as active for chatViewModel.starId each time the fragment becomes
        // visible.
        sendEventFromChatRoom()
    }

    override fun onStop() {
        // Clears the active-room state before stopping, paired with the call made in onStart.
        chatViewModel.updateChatRoomState(null, false)
        super.onStop()
    }

    private fun sendEventFromChatRoom() {
        // Launched in the fragment's lifecycleScope, not the view's, so the call is not tied to
        // the view lifecycle.
        lifecycleScope.launch {
            chatViewModel.updateChatRoomState(chatViewModel.starId, true)
        }
    }

    /**
     * Restores the closed state: the media panel and close button are hidden and the plus button
     * is shown.
     */
    fun hideMediaPanel() {
        binding.layoutInput.lyMedia.setVisible(false)
        binding.layoutInput.imgClose.setVisible(false)
        binding.layoutInput.imgPlus.setVisible(true)
    }

    fun scrollToLatest() {
        // Returns without scrolling when the list has no LinearLayoutManager.
        val layoutManager = binding.rvChat.layoutManager
            .let { it as LinearLayoutManager? } ?: return
        binding.imgScrollDown.visibility = View.GONE
        // Jump straight to the newest message
        layoutManager.scrollToPositionWithOffset(chatAdapter.itemCount - 1, -100000)
    }
}
