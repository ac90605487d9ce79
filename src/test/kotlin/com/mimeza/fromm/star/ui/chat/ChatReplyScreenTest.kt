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
import com.mimeza.fromm.star.ui.chat.reply.ChatReplyFragment
import com.mimeza.fromm.star.ui.chat.room.ChatRoomFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

/** Job 17: the room's reply row opens the replies; a fan reply is reported and another deleted through REST. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class ChatReplyScreenTest {
    @get:Rule val backend = BackendRule()
    private lateinit var graph: SingletonComponentImpl

    @Before
    fun start() {
        graph = (RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl
    }

    private fun texts(list: RecyclerView): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_message)?.text?.toString() }
    }

    @Test
    fun theReplyRowOpensTheRepliesWhichAreReportedAndDeleted() {
        graph.signIn("hana", "hana-pass-1").cacheManagerProvider.get().isStar = true
        val host = openChat(graph).get().supportFragmentManager.findFragmentById(R.id.chatNavHost)!!.childFragmentManager
        val room = host.primaryNavigationFragment as ChatRoomFragment
        until { "See replies" in texts(room.binding.rvChat) }
        room.binding.rvChat.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.tv_message)?.text == "See replies" }.performClick()

        until { host.primaryNavigationFragment is ChatReplyFragment }
        val replies = (host.primaryNavigationFragment as ChatReplyFragment).binding.replyList
        until { texts(replies).containsAll(listOf("안녕 하나", "노래 최고")) }

        fun choose(text: String, item: Int) {
            val row = (0 until replies.childCount).map { replies.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_message)?.text == text }
            row.findViewById<android.view.View>(R.id.layout_content)!!.performLongClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        }
        choose("안녕 하나", R.id.chat_report)
        until { host.primaryNavigationFragment!!.parentFragmentManager.findFragmentByTag("ReportMessageDialog") != null }
        (host.findFragmentByTag("ReportMessageDialog") as DefaultDialog).onClickConfirm(host.findFragmentByTag("ReportMessageDialog") as DefaultDialog)
        until { "This message was reported." in texts(replies) }
        assertEquals(true, Store.INSTANCE.get("stars/100/starChats/1/replies/r-1")!!["reported"])

        choose("노래 최고", R.id.chat_delete)
        until { "This message was deleted." in texts(replies) && "노래 최고" !in texts(replies) }
        assertEquals(true, Store.INSTANCE.get("stars/100/starChats/1/replies/r-2")!!["deleted"])
    }
}
