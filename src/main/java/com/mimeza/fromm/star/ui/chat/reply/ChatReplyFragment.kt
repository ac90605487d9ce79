/*
 * Shows a reply thread as a vertical list of replies above a horizontal, page-snapping strip of
 * the user's own outgoing messages. When the strip settles on a message, that message's replies
 * are loaded. The screen's ChatReplyViewModel feeds reply items, copy and report events,
 * scroll-down requests and strip scroll events, while the activity-scoped ChatViewModel supplies
 * room details and the pending outgoing messages. Every flow is collected only while the view
 * lifecycle is at least STARTED. The current star and star chat ids live on the view model and are
 * overwritten each time the strip settles on another message.
 */
package com.mimeza.fromm.star.ui.chat.reply

import listadapter.ChatListViewModel
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import binding.ChatReplyBinding
import builder.AdapterBuilder
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.ChatViewModel
import com.mimeza.fromm.star.ui.chat.livechat.ChatScrollListener
import com.mimeza.fromm.star.ui.chat.reply.holder.ChatDeletedFanMessageViewHolder
import com.mimeza.fromm.star.ui.chat.reply.holder.ChatDividerViewHolderCreator
import com.mimeza.fromm.star.ui.chat.reply.holder.ChatMyMessageMediaViewHolderCreator
import com.mimeza.fromm.star.ui.chat.reply.holder.ChatMyMessageViewHolderCreator
import com.mimeza.fromm.star.ui.chat.reply.holder.ChatReceivedTextViewHolderCreator
import com.mimeza.fromm.star.ui.chat.reply.holder.HolderFactory
import com.mimeza.fromm.star.ui.chat.reply.holder.OutgoingMessageHolderSpec
import com.mimeza.fromm.star.ui.chat.reply.holder.OutgoingReplyHolderSpec
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyBubbleHolderSpec
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyStatusHolderSpec
import ext.trackEvent
import event.ChatScrollEvent
import event.CopyRequested
import event.MessageReportClicked
import event.MyMessageScrollEnded
import event.MyMessageScrollStopped
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.chat.model3.BaseMessage
import app.chat.model3.ChatRoomDetail
import app.chat.model3.DeletedFanMessage
import app.chat.model3.DividerMessage
import app.chat.model3.MediaMessage
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.TextMessage
import org.json.JSONObject
import uploadstate.PendingMessagesState
import state.ChatReplyUiState
import app.util2.CommonUtils

class ChatReplyFragment :
    Hilt_ChatReplyFragment<ChatReplyBinding, ChatReplyViewModel>() {

    /**
     * Scoped to this screen. It holds starId, starChatInfo and starChatId and exposes every flow
     * collected in observeState except pendingMessages.
     */
    override val viewModel: ChatReplyViewModel by viewModels()
    /**
     * Shared with the activity, so room state and pending outgoing messages come from the chat
     * screen that opened this one.
     */
    private val chatViewModel: ChatViewModel by activityViewModels()
    private val args: ChatReplyFragmentArgs by navArgs()

    /**
     * Both adapters share one factory, which is built on first use so that viewModel is only read
     * once the fragment is in use.
     */
    private val holderFactory by lazy {
        HolderFactory(viewModel = viewModel)
    }

    /**
     * Adapter for the reply list. Each of the three message classes is registered with its own
     * diff or view-type spec and holder creator, all built through the same holderFactory.
     */
    private val replyAdapter: ChatListViewModel by lazy {
        ChatListViewModel(
            AdapterBuilder(21).apply {
                add(
                    DeletedFanMessage::class,
                    ChatDeletedFanMessageViewHolder.DIFF_CALLBACK,
                    holderFactory,
                    ChatDeletedFanMessageViewHolder.CREATOR
                )
                add(
                    ReceivedTextMessage::class,
                    ReplyStatusHolderSpec.viewTypeFactory,
                    holderFactory,
                    ChatReceivedTextViewHolderCreator
                )
                add(
                    DividerMessage::class,
                    ReplyBubbleHolderSpec.viewTypeFactory,
                    holderFactory,
                    ChatDividerViewHolderCreator
                )
            }
        )
    }

    /**
     * Adapter for the outgoing-message strip, covering plain text and media messages. Its current
     * list is also read by index when the strip stops scrolling.
     */
    private val myMessageAdapter: ChatListViewModel by lazy {
        ChatListViewModel(
            AdapterBuilder(21).apply {
                add(
                    TextMessage::class,
                    OutgoingMessageHolderSpec.viewTypeFactory,
                    holderFactory,
                    ChatMyMessageViewHolderCreator
                )
                add(
                    MediaMessage::class,
                    OutgoingReplyHolderSpec.viewTypeFactory,
                    holderFactory,
                    ChatMyMessageMediaViewHolderCreator
                )
            }
        )
    }

    /**
     * A single lazy instance, so the remove-then-add in initView never leaves two copies on the
     * strip.
     */
    private val scrollListener: ChatReplyScrollListener by lazy {
        ChatReplyScrollListener(viewModel = viewModel)
    }

    override fun createBinding(): ChatReplyBinding = ChatReplyBinding.inflate(layoutInflater)

    override fun initView() {
        with(binding) {
            toolbar.setBackClickListener {
                navigateUp()
            }

            toolbar.setRightIcon(R.drawable.ic_refresh_outline_24) {
                viewModel.refreshButtonClicked()
            }

            // Falls back to an empty title when the fragment has no context.
            toolbar.title = context?.getString(R.string.chatroom_title_reply) ?: ""

            replyList.adapter = replyAdapter
            myMessageList.adapter = myMessageAdapter
            myMessageList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // Removing before adding keeps exactly one registration of this listener if initView
            // runs again with the same list.
            myMessageList.removeOnScrollListener(scrollListener)
            myMessageList.addOnScrollListener(scrollListener)
            // Snapping makes the strip settle on one message at a time, and the scroll listener
            // reports the position it settled on.
            PagerSnapHelper().attachToRecyclerView(myMessageList)

            scrollDownButton.setOnClickListener(ScrollDownClickListener(this@ChatReplyFragment))
            replyList.addOnScrollListener(
                ChatScrollListener(this@ChatReplyFragment, 1)
            )
        }
    }

    override fun setupObservers() {
        (chatViewModel.chatRoomState.value as ChatRoomDetail).let {
            viewModel.starId = it.starId
            viewModel.starChatInfo = it
        }
        // The starting thread comes from the navigation argument. It is replaced later by
        // whichever message the strip settles on.
        viewModel.starChatId = args.starChatId
        // Initial reply load for that thread, with null and false passed as they stand.
        viewModel.getReplies(viewModel.starId, viewModel.starChatId, null, false)
    }

    override fun initViewModel() {
        // Creates the activity-scoped view model shared with the chat screen.
        chatViewModel
    }

    override fun observeState() {

        viewModel.let { chatReplyViewModel ->
            super.observeState()

            // UI State
            chatReplyViewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { event ->
                    when (event) {
                        is ChatReplyUiState -> {
                            val updatedList = event.items
                            // The differ compares the new items against the shown list and only
                            // rebinds rows that changed. The empty callback means nothing extra
                            // runs after the commit.
                            replyAdapter.differ.submitList(updatedList) {
                            }
                        }
                        else -> {}
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Copy and report events
            chatReplyViewModel.copyEventsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { event ->
                    when (event) {
                        is CopyRequested -> {
                            // The safe cast yields null when the fragment is detached, in which
                            // case no clip is set but the toast is still requested.
                            val clipboard =
                                context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                            val clip = ClipData.newPlainText("message copy", event.text)
                            clipboard?.setPrimaryClip(clip)
                            CommonUtils.showToast(
                                this@ChatReplyFragment,
                                resources.getString(R.string.toast_message_copied)
                            )
                        }

                        is MessageReportClicked -> {
                            showReportDialog(event.item)
                        }
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Scroll to the latest reply
            chatReplyViewModel.scrollDownEventsFlow.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).onEach { event ->
                when (event) {
                    // ChatScrollEvent is matched by equality, as a single object rather than a
                    // type.
                    ChatScrollEvent -> {
                        scrollToLatest()
                    }
                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            chatViewModel.pendingMessages.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).onEach {
                when (it) {
                    is PendingMessagesState -> {
                        // The count is captured before submitting because the commit callback runs
                        // after the differ has replaced the list. For example, with 3 messages
                        // shown and 4 arriving, the strip smooth-scrolls to position 3, the first
                        // new one. If the list shrinks or keeps its size, the strip does not move.
                        val itemCount = myMessageAdapter.itemCount
                        myMessageAdapter.differ.submitList(it.messages) {
                            if (it.messages.size > itemCount) {
                                binding.myMessageList.smoothScrollToPosition(itemCount)
                            }
                        }
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            chatReplyViewModel.scrollEventsFlow.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).onEach {
                when (it) {
                    // Reaching the strip's end asks the shared view model for more messages, which
                    // arrive back through pendingMessages above.
                    MyMessageScrollEnded -> chatViewModel.loadMore()
                    is MyMessageScrollStopped -> {
                        // The settled page index selects the message from the differ's current
                        // list. Its id becomes the thread whose replies are loaded, so the index
                        // must fall within that list.
                        viewModel.starChatId =
                            (myMessageAdapter.differ.currentList[it.position] as BaseMessage).id
                        viewModel.getReplies(
                            viewModel.starId,
                            viewModel.starChatId,
                            null,
                            false
                        )
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Builds a confirm dialog for reporting a received message. Only the confirm button forwards
     * the item to the view model.
     */
    private fun showReportDialog(item: ReceivedTextMessage) {
        val dialog = DefaultDialog().apply {
            dialogTag = "ReportMessageDialog"
        }

        // Title and message are set directly on the dialog, while button texts and the confirm
        // listener go through the builder. Every text falls back to empty when there is no
        // context.
        DefaultDialogBuilder(dialog).apply {
            dialog.title = context?.getString(R.string.report_message_title) ?: ""
            dialog.message = context?.getString(R.string.report_message_content) ?: ""
            setPositiveButtonText(context?.getString(R.string.report) ?: "")
            setNegativeButtonText(context?.getString(R.string.cancel) ?: "")
            dialog.onClickCancel = { it.dismiss() }
            setOnConfirmListener {
                // The dialog is dismissed before the report call, so it closes whatever the view
                // model then does.
                it.dismiss()
                viewModel.onClickReportConfirm(item)
            }
        }
        // The dialog is shown on the parent fragment manager under the tag set above.
        dialog.showSafely(parentFragmentManager)
    }

    private fun scrollToLatest() {
        // Targets the last reply. For example, with 10 replies it scrolls to position 9.
        val lastPosition = replyAdapter.itemCount - 1
        // The scroll-down button is hidden here because the list is about to jump to the newest
        // reply.
        binding.scrollDownButton.isVisible = false
        // Jumps without animation, unlike the smooth scroll used for the strip.
        binding.replyList.scrollToPosition(lastPosition)
    }

    override fun onStart() {
        super.onStart()
        // A page-view analytics event is logged on every start, including returns from the
        // background, not just on first creation.
        val eventName = EventAction.VIEW_PAGE.withCurrentPage("message_thread")
        val messageJson = JSONObject().apply {
            // The star_id key is filled from the shared view model's currentChatId, and the artist
            // name is read from the room state.
            put("star_id", chatViewModel.currentChatId)
            put("artist_name", (chatViewModel.chatRoomState.value as ChatRoomDetail).starAdminName)
            put("service_name", "message_arti")
        }

        trackEvent(eventName, messageJson)
    }

}
