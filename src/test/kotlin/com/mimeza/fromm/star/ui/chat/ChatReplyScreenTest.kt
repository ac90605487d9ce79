/*
 * Runs the room and reply screens end to end under Robolectric, against the fake backend that
 * BackendRule provides. The test signs in as the star and switches the room's translation on. It
 * then opens ChatActivity, taps the reply row under a message, and checks translate, report and
 * delete on two fan replies. Screens load on the main looper and on coroutines, so each step polls
 * with until. The final Store reads check what reached the backend's reply documents.
 */
package com.mimeza.fromm.star.ui.chat

import android.os.Looper
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import backend.Store
import backend.openChat
import backend.signIn
import backend.until
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.data.star.repositories.updateChatRoomTranslation
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.ui.chat.reply.ChatReplyFragment
import com.mimeza.fromm.star.ui.chat.room.ChatRoomFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

/**
 * The room's reply row opens the replies; with the room's translation on, a fan reply is translated; a fan reply
 * is reported and another deleted through REST.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class ChatReplyScreenTest {
    /**
     * JUnit applies the rule around each test method, so the Store documents read at the end
     * belong to this run's backend.
     */
    @get:Rule val backend = BackendRule()
    private lateinit var graph: SingletonComponentImpl

    @Before
    fun start() {
        // The generated component is cast to its implementation so the test can pull providers
        // straight from it instead of being injected.
        graph = (RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl
    }

    /**
     * Idles the main looper first so that pending list updates are bound. It then reads the
     * TextView with the given id from each attached child. mapNotNull drops rows without that
     * view, so only rows laid out on screen count, not the whole adapter.
     */
    private fun texts(list: RecyclerView, id: Int = R.id.tv_message): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    @Test
    fun theReplyRowOpensTheRepliesWhichAreReportedAndDeleted() {
        // signIn returns the component, and the star flag is set on its cache before the chat
        // activity is opened below.
        graph.signIn("hana", "hana-pass-1").cacheManagerProvider.get().isStar = true
        // The room's translation is on, into English, as its settings screen keeps it.
        runBlocking { graph.provideChatRoomRepositoryImplProvider.get().updateChatRoomTranslation("100", true, "en").first() }
        // openChat gives a controller whose get() is the activity. The nav host's child manager
        // holds both the room and the reply fragments.
        val host = openChat(graph).get().supportFragmentManager.findFragmentById(R.id.chatNavHost)!!.childFragmentManager
        val room = host.primaryNavigationFragment as ChatRoomFragment
        // The reply row puts its label in tv_message, so the same helper that reads messages finds
        // it.
        until { "See replies" in texts(room.binding.rvChat) }
        // The whole row view is clicked, not just its TextView.
        room.binding.rvChat.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.tv_message)?.text == "See replies" }.performClick()

        // Navigation to the replies is not immediate, so the test waits until the reply fragment
        // becomes the primary one.
        until { host.primaryNavigationFragment is ChatReplyFragment }
        val replies = (host.primaryNavigationFragment as ChatReplyFragment).binding.replyList
        // Both seeded replies must be bound before row() is used. row() calls first, which throws
        // when no attached child matches.
        until { texts(replies).containsAll(listOf("안녕 하나", "노래 최고")) }

        // Looks only at attached children. A reply scrolled out of view would make first throw
        // NoSuchElementException.
        fun row(text: String) = (0 until replies.childCount).map { replies.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_message)?.text == text }
        // A fan reply offers its translation; the tap shows the glossary's English.
        assertEquals(true, row("안녕 하나").findViewById<android.view.View>(R.id.group_translate_button)!!.isVisible)
        // Tapping tv_translate starts the translation; the result shows in a separate view,
        // tv_translated_message.
        row("안녕 하나").findViewById<TextView>(R.id.tv_translate)!!.performClick()
        until { "hi Hana" in texts(replies, R.id.tv_translated_message) }

        // A long click on the bubble's content opens a PopupMenu. The shadow returns the latest
        // menu, and its listener is invoked directly with the chosen item, with no touch on the
        // menu itself.
        fun choose(text: String, item: Int) {
            row(text).findViewById<android.view.View>(R.id.layout_content)!!.performLongClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        }
        choose("안녕 하나", R.id.chat_report)
        // The current fragment's parentFragmentManager is the nav host's child manager, that is
        // host. This is why the next line can fetch the dialog from host.
        until { host.primaryNavigationFragment!!.parentFragmentManager.findFragmentByTag("ReportMessageDialog") != null }
        (host.findFragmentByTag("ReportMessageDialog") as DefaultDialog).onClickConfirm(host.findFragmentByTag("ReportMessageDialog") as DefaultDialog)
        // The reply row is replaced by the reported placeholder text; the Store check below ties
        // that first reply to document r-1.
        until { "This message was reported." in texts(replies) }
        assertEquals(true, Store.INSTANCE.get("stars/100/starChats/1/replies/r-1")!!["reported"])

        // Delete needs no dialog: choosing the item alone marks document r-2 deleted, and the
        // row's text changes.
        choose("노래 최고", R.id.chat_delete)
        // Both conditions are needed: the placeholder appears and the original text is gone, so
        // the row was replaced and no copy was added.
        until { "This message was deleted." in texts(replies) && "노래 최고" !in texts(replies) }
        assertEquals(true, Store.INSTANCE.get("stars/100/starChats/1/replies/r-2")!!["deleted"])
    }
}
