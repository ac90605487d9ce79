package com.mimeza.fromm.star.ui.chat

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.lifecycle.MixpanelTracker
import com.ixvotor.h_2
import com.mimeza.fromm.core.base.common.activity.CommonUiActivity
import com.mimeza.fromm.core.platform.media.MediaPickerLaunchers
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.manager.ChatManager
import com.mimeza.fromm.star.manager.GlobalPopupManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The chat room screen of one star ("star_id"): hosts the chat navigation graph (room, replies,
 * media, settings), feeds ChatViewModel with the room and its messages from ChatManager and marks
 * the room joined when it opens.
 */
class ChatActivity : CommonUiActivity() {
    init {
        addOnContextAvailableListener(injection.Listener(this, 6))
    }

    // Set by ActivityMembersInjector (kind 6).
    lateinit var mixpanelTracker: MixpanelTracker
    lateinit var popupManager: GlobalPopupManager
    lateinit var chatManager: ChatManager
    lateinit var chatRoomHolder: h_2

    val viewModel: ChatViewModel by viewModels()

    override val starManager: GlobalPopupManager get() = popupManager
    override val commonUiViewModel: ChatViewModel get() = viewModel

    /** The photo and video pickers; registered here, before the activity starts. */
    val mediaLauncher = MediaPickerLaunchers(WeakReference(this))
    val mediaPicker: MediaPickerLaunchers get() = mediaLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mixpanelAnalytics = mixpanelTracker
        viewModel.starId = intent.getStringExtra("star_id").orEmpty()
        setContentView(layoutInflater.inflate(R.layout.activity_chat, null, false) as ViewGroup)
        // Debian's aapt has no navigation resource type: the graph is an xml resource.
        val navController = (supportFragmentManager.findFragmentById(R.id.chatNavHost) as NavHostFragment).navController
        navController.graph = navController.navInflater.inflate(R.xml.nav_chat)

        chatManager.chatRoomListFlow.onEach { viewModel.setupChatRoom(it) }.launchIn(lifecycleScope)
        combine(chatManager.chatsByStarIdFlow, chatManager.sendingChatsFlow) { chats, sending -> chats to sending.values.toList() }
            .onEach { (chats, sending) -> viewModel.setupChat(chats, sending) }
            .launchIn(lifecycleScope)
        chatRoomHolder(viewModel.starId).catch { }.launchIn(lifecycleScope)
    }

    fun updateCurrentChat(update: (app.chat.model3.ChatRoomDetail) -> app.chat.model3.ChatRoomDetail) = viewModel.updateCurrentChat(update)

    /** Sends a recorded audio file of duration seconds to the room, then closes the recording screen, sent or not. */
    fun uploadAudio(duration: Long, path: String) {
        lifecycleScope.launch {
            uploadAudio(viewModel, path, duration) {
                (supportFragmentManager.findFragmentById(R.id.chatNavHost) as NavHostFragment).navController
                    .popBackStack(R.id.chatRecordingFragment, true)
            }
        }
    }
}
