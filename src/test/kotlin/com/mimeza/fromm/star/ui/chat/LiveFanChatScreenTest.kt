package com.mimeza.fromm.star.ui.chat

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import backend.Store
import backend.openChat
import backend.signIn
import backend.until
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.ui.chat.livechat.LiveChatFragment
import com.mimeza.fromm.star.ui.chat.room.ChatRoomFragment
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Job 19: the room's live chat button opens the live fan chat; fan messages written to the store show there, a text sent
 * from it reaches REST, and a reported fan message is hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class LiveFanChatScreenTest {
    @get:Rule val backend = BackendRule()

    private fun texts(list: RecyclerView): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_message)?.text?.toString() }
    }

    @Test
    fun theRoomOpensTheLiveChatWhichShowsFanMessagesAndSendsOverRest() {
        val graph = (RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl
        graph.signIn("hana", "hana-pass-1").cacheManagerProvider.get().isStar = true
        val manager = graph.chatManagerImplProvider.get()
        val host = openChat(graph).get().supportFragmentManager.findFragmentById(R.id.chatNavHost)!!.childFragmentManager
        val room = host.primaryNavigationFragment as ChatRoomFragment
        until { manager.chatRoomListFlow.value.isNotEmpty() && "Welcome to my room" in texts(room.binding.rvChat) }
        room.binding.imgLiveChat.performClick()
        until { host.primaryNavigationFragment is LiveChatFragment }
        val live = host.primaryNavigationFragment as LiveChatFragment

        Store.INSTANCE.put("stars/100/chats/c1", mutableMapOf<String, Any>("userType" to "fan", "type" to "text",
            "content" to "hi hana", "fanNick" to "sunny", "createdAt" to Date(), "deleted" to false))
        until { "hi hana" in texts(live.binding.rvChat) }

        live.binding.input.editChat.setText("hello live fans")
        live.binding.input.imgSend.performClick()
        until { Store.INSTANCE.documentsOf("stars/100/starChats").any { Store.INSTANCE.get(it)!!["content"] == "hello live fans" } }

        val list = live.binding.rvChat
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_message)?.text == "hi hana" }
            .findViewById<android.view.View>(R.id.layout_content)!!.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.chat_report))
        until { host.findFragmentByTag("ReportMessageDialog") != null }
        (host.findFragmentByTag("ReportMessageDialog") as DefaultDialog).onClickConfirm(host.findFragmentByTag("ReportMessageDialog") as DefaultDialog)
        until { "This message was reported." in texts(list) && "hi hana" !in texts(list) }
        assertEquals(true, Store.INSTANCE.get("stars/100/chats/c1")!!["reported"])
    }
}
