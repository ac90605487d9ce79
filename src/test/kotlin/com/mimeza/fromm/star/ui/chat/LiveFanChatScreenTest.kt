/*
 * Covers the live fan chat opened from the room screen. The test turns the room's translation on
 * through the activity's view model and waits for the manager's room list to show English. It then
 * opens LiveChatFragment and checks that a seeded fan message and one written to the Store later
 * both offer translation. It also sends a text and confirms the star chat document, and reports
 * the new fan message. A fan message written to stars/100/chats appears in the open list without a
 * reload.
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
 * The room's live chat button opens the live fan chat; with the room's translation on, a fan message is translated;
 * fan messages written to the store show there, a text sent from it reaches REST, and a reported fan message is hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class LiveFanChatScreenTest {
    /**
     * JUnit applies the rule around the test, and Store.INSTANCE is the backend's document store.
     */
    @get:Rule val backend = BackendRule()

    /**
     * The same helper as in the reply test: it idles the main looper, then reads the given
     * TextView from each attached row.
     */
    private fun texts(list: RecyclerView, id: Int = R.id.tv_message): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    @Test
    fun theRoomOpensTheLiveChatWhichShowsFanMessagesAndSendsOverRest() {
        // The graph is taken inside the test, so signIn happens before the activity is opened.
        val graph = (RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl
        graph.signIn("hana", "hana-pass-1").cacheManagerProvider.get().isStar = true
        val manager = graph.chatManagerImplProvider.get()
        val activity = openChat(graph).get()
        // The room's translation is turned on, into English, as its settings screen does it.
        until { manager.chatRoomListFlow.value.any { it.starId == "100" } }
        // Called on the activity's view model; the manager's room list is then polled for the
        // change to show.
        activity.viewModel.updateTranslation("en", true)
        until { manager.chatRoomListFlow.value.single { it.starId == "100" }.translationLanguageCode == "en" }
        // The nav host's child manager, from which the room, the live chat and the report dialog
        // are all read.
        val host = activity.supportFragmentManager.findFragmentById(R.id.chatNavHost)!!.childFragmentManager
        val room = host.primaryNavigationFragment as ChatRoomFragment
        // The room must have drawn the welcome message before its live chat button is used.
        until { manager.chatRoomListFlow.value.isNotEmpty() && "Welcome to my room" in texts(room.binding.rvChat) }
        room.binding.imgLiveChat.performClick()
        // The button navigates to LiveChatFragment, so the test waits for it to become primary.
        until { host.primaryNavigationFragment is LiveChatFragment }
        val live = host.primaryNavigationFragment as LiveChatFragment

        // The seeded fan message offers its translation; the tap shows the glossary's English.
        until { "하나 최고" in texts(live.binding.rvChat) }
        // The seeded row is found by its exact text among the attached children.
        val seeded = live.binding.rvChat.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.tv_message)?.text == "하나 최고" }
        assertEquals(true, seeded.findViewById<android.view.View>(R.id.group_translate_button)!!.isVisible)
        seeded.findViewById<TextView>(R.id.tv_translate)!!.performClick()
        // The translation appears in tv_translated_message, next to the original.
        until { "Hana best" in texts(live.binding.rvChat, R.id.tv_translated_message) }

        // A fan message is written straight into stars/100/chats, with no translations field.
        Store.INSTANCE.put("stars/100/chats/c1", mutableMapOf<String, Any>("userType" to "fan", "type" to "text",
            "content" to "hi hana", "fanNick" to "sunny", "createdAt" to Date(), "deleted" to false))
        // The open list shows it without any reload.
        until { "hi hana" in texts(live.binding.rvChat) }
        // A fan text stored without any translations offers its translation too.
        val fresh = live.binding.rvChat.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.tv_message)?.text == "hi hana" }
        assertEquals(true, fresh.findViewById<android.view.View>(R.id.group_translate_button)!!.isVisible)

        // A text sent from the live chat is stored under starChats, not under chats.
        live.binding.input.editChat.setText("hello live fans")
        live.binding.input.imgSend.performClick()
        until { Store.INSTANCE.documentsOf("stars/100/starChats").any { Store.INSTANCE.get(it)!!["content"] == "hello live fans" } }

        val list = live.binding.rvChat
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_message)?.text == "hi hana" }
            .findViewById<android.view.View>(R.id.layout_content)!!.performLongClick()
        // The latest PopupMenu is the one the long click just opened; its listener is invoked
        // directly with the report item.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.chat_report))
        // The report asks for confirmation in a DefaultDialog tagged ReportMessageDialog, which
        // the test then confirms itself.
        until { host.findFragmentByTag("ReportMessageDialog") != null }
        (host.findFragmentByTag("ReportMessageDialog") as DefaultDialog).onClickConfirm(host.findFragmentByTag("ReportMessageDialog") as DefaultDialog)
        // The row is replaced by the reported placeholder, and the original text leaves the list.
        until { "This message was reported." in texts(list) && "hi hana" !in texts(list) }
        // The report reaches the fan message's document c1 as reported=true.
        assertEquals(true, Store.INSTANCE.get("stars/100/chats/c1")!!["reported"])
    }
}
