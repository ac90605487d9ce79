/*
 * Shows a list of chat rooms in a RecyclerView and opens a chat screen when a room is clicked.
 * Room data and click events both come from the activity-scoped HomeViewModel, which is also
 * handed to the row presenter. The adapter is created lazily on first access in setupViews.
 * observeState collects two flows on the view lifecycle: room lists replace the adapter contents,
 * and click events launch ChatActivity. onStart reports a page-view analytics event each time the
 * fragment starts.
 */
package com.mimeza.fromm.star.ui.home.chatrooms

import android.content.Intent
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.content.Content
import app.util2.CommonUtils
import databinding.ChatMainBinding
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment
import com.mimeza.fromm.star.ui.chat.ChatActivity
import com.mimeza.fromm.star.ui.home.ChatRoomClickEvent
import com.mimeza.fromm.star.ui.home.HomeActivity
import com.mimeza.fromm.star.ui.home.HomeViewModel
import com.mimeza.fromm.star.ui.home.chatrooms.holder.ChatRoomItemViewHolder
import builder.AdapterBuilder
import app.chat.model3.ChatRoom
import listadapter.ChatListViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import presenter.ChatRoomsPresenter

class ChatMainFragment : CommonUiFragment<ChatMainBinding, ChatMainViewModel>() {
    /**
     * Scoped to the host activity, so this fragment shares its state with anything else using the
     * same HomeViewModel.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()

    private val holderEvent by lazy {
        ChatRoomsPresenter(homeViewModel)
    }

    private val adapter: ChatListViewModel by lazy {
        val builder = AdapterBuilder(21)
        builder.add(
            ChatRoom::class, ChatRoomItemViewHolder.diffCallback,
            holderEvent, ChatRoomItemViewHolder.CREATOR,
        )
        ChatListViewModel(builder)
    }

    private val chatViewModel: ChatMainViewModel by viewModels()

    override fun createBinding() = ChatMainBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.recyclerView.adapter = adapter
    }

    override fun setupObservers() {
    }

    override fun observeState() {
        with(homeViewModel) {
            super.observeState()

            // Collection runs only while the view is at least STARTED and is cancelled with the
            // view's scope, so updates are never applied to a destroyed view.
            chatRoomsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    // Values that are not Content are ignored, leaving the previous list shown.
                    if (it is Content) {
                        adapter.differ.submitList(it.data, null)
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            chatRoomClickFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    if (it is ChatRoomClickEvent) {
                        // Requires a HomeActivity host; any other host, or none, makes this cast
                        // throw.
                        val homeActivity = activity as HomeActivity
                        val intent = Intent(homeActivity, ChatActivity::class.java)
                        intent.putExtra("star_id", it.roomId)
                        homeActivity.startActivity(intent)
                        homeActivity.overridePendingTransition(2130772018, 2130771998)
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onStart() {
        super.onStart()
        with(CommonUtils) {
            sendEventToActivity(EventAction.VIEW_PAGE.withCurrentPage("chatroom_list_arti"), null)
        }
    }

    override val viewModel: ChatMainViewModel
        get() = chatViewModel

}
