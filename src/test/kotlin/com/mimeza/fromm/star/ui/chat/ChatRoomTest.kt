/*
 * Checks chat rooms against the fake backend in two ways. Some tests call ChatManager and view
 * models built by hand, polling with awaitUntil. Others open ChatActivity and drive the real
 * fragments, polling with until. The covered flows are paging newest-first, sending, deleting,
 * reporting, the name and push settings, and saving a translation. Each test signs in first,
 * because the managers and view models read the signed-in user. Results are asserted both in the
 * Store's documents and through the star API the component provides.
 */
package com.mimeza.fromm.star.ui.chat

import android.content.ClipboardManager
import android.os.Looper
import android.widget.TextView
import androidx.paging.P_2
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.room.ChatRoomFragment
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import androidx.sqlite.db.framework.h_2
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.SendTextMessage
import backend.BackendRule
import backend.Store
import backend.openChat
import backend.signIn
import backend.until
import com.mimeza.fromm.domain.star.usecase.usecase.GetChatBotUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetChatRoomUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetIsStarUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetParsedDataUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetUserIdUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.UpdateNameUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.UploadUseCase
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.model.ChatMessage
import com.mimeza.fromm.star.ui.chat.name.ChatSettingsNameFragment
import com.mimeza.fromm.star.ui.chat.name.ChatSettingsNameViewModel
import com.mimeza.fromm.star.ui.chat.settings.ChatSettingsFragment
import com.mimeza.fromm.star.ui.chat.settings.ChatSettingsViewModel
import com.mimeza.fromm.star.ui.chat.translation.ChatTranslationFragment
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Rooms, messages, sending, delete/report and room settings; the room screen in ChatActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class ChatRoomTest {
    /**
     * JUnit applies the rule around each test method, so every test starts from the backend the
     * rule sets up.
     */
    @get:Rule val backend = BackendRule()
    private lateinit var graph: SingletonComponentImpl

    @Before
    fun start() {
        graph = (RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl
    }

    /**
     * Signs in, then overrides isStar on the cache, so the same account can be used as a star or
     * not.
     */
    private fun signIn(username: String, password: String, isStar: Boolean) {
        graph.signIn(username, password).cacheManagerProvider.get().isStar = isStar
    }

    /** Runs the main looper until done holds (view models work on the main thread). */
    private fun awaitUntil(done: () -> Boolean) {
        // Gives up after 200 rounds. With 25 ms of sleep per round that is about 5 seconds plus
        // the idling time. Each round idles the main looper before checking, so results posted to
        // the main thread are visible to done.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(25)
        }
        // A failed wait surfaces as an AssertionError, so JUnit reports it as a test failure.
        throw AssertionError("timed out")
    }

    /**
     * Builds the view model by hand from the component's providers, in constructor order. The two
     * GetChatBotUseCase instances differ only in their last argument, 0 and 1. starId is set to
     * "100", the room every test here seeds and checks.
     */
    private fun chatViewModel(): ChatViewModel {
        val c = graph
        return ChatViewModel(h_2(24), h_2(23), GetUserIdUseCase(c.provideUserIdResolverImplProvider.get()),
            UploadUseCase(c.bindMediaUploadRepository.get()),
            GetChatBotUseCase(c.provideUserIdResolverImplProvider.get(), c.messageRepositoryProvider.get(), 0),
            GetChatBotUseCase(c.provideUserIdResolverImplProvider.get(), c.messageRepositoryProvider.get(), 1),
            c.chatManagerImplProvider.get(), c.imageCompressorProvider.get(), c.videoCompressorProvider.get(),
            c.audioPlayerImplProvider.get(), UpdateNameUseCase(c.provideChatRoomRepositoryImplProvider.get(), 1),
            GetParsedDataUseCase(c.messageRepositoryProvider.get())).apply { starId = "100" }
    }

    @Test
    fun theRoomListsItsNewestMessagesThenOlderOnesOnRequest() {
        signIn("hana", "hana-pass-1", true)
        // 100 chats newer than the seeded welcome push it off the first page.
        repeat(100) {
            // Writes keys n0 to n99 with createdAt one second apart from 1_800_000_000_000 ms.
            // n99, "news 99", is therefore the newest, and all carry userType star and type text.
            Store.INSTANCE.put("stars/100/starChats/n$it", mutableMapOf<String, Any>("starId" to "100", "userType" to "star",
                "createdAt" to Date(1_800_000_000_000L + it * 1000L), "type" to "text", "content" to "news $it",
                "deleted" to false, "existReply" to false, "code" to "n$it"))
        }
        val manager = graph.chatManagerImplProvider.get()
        // Loading runs on an IO scope with a SupervisorJob, and nothing in the test cancels it.
        manager.load(CoroutineScope(SupervisorJob() + Dispatchers.IO))
        // A lambda rather than a value, so each call reads the flow's current map; only
        // SendTextMessage items are counted.
        val texts = { manager.chatsByStarIdFlow.value["100"].orEmpty().filterIsInstance<SendTextMessage>().map { it.message } }
        // With 101 texts stored, exactly 100 are loaded first. The welcome message is the one left
        // out, which the assertion below confirms.
        awaitUntil { texts().size == 100 }
        assertEquals(listOf("100"), manager.chatRoomListFlow.value.map { it.starId })
        assertEquals("Hana's room", manager.chatRoomListFlow.value.single().chatRoomName)
        assertTrue("Welcome to my room" !in texts())

        // The view model is fed the manager's current room list and chats, with an empty second
        // list.
        val vm = chatViewModel()
        vm.setupChatRoom(manager.chatRoomListFlow.value)
        vm.setupChat(manager.chatsByStarIdFlow.value, emptyList())
        // loadMore is called only once the list state is a ChatCacheState with messages, so there
        // is a loaded page to extend.
        awaitUntil { vm.chatRoomState.value.starId == "100" && vm.chatList.value.let { it is uploadstate.ChatCacheState && it.messages.isNotEmpty() } }
        vm.loadMore()
        awaitUntil { "Welcome to my room" in texts() }
        // The older page is put in front: the welcome message becomes the first text in the
        // manager's list.
        assertEquals("Welcome to my room", texts().first())
    }

    @Test
    fun aSentTextReachesTheBackendAndDeleteAndReportMarkTheChat() {
        signIn("hana", "hana-pass-1", true)
        val vm = chatViewModel()
        // The true passed here appears as hasNick on the stored document, as the assertion below
        // checks.
        vm.sendChat("hello fans", true)
        awaitUntil { Store.INSTANCE.documentsOf("stars/100/starChats").any { Store.INSTANCE.get(it)!!["content"] == "hello fans" } }
        // The stored document's own starChatId is read back. The report below targets this id, not
        // a made-up one.
        val sent = Store.INSTANCE.documentsOf("stars/100/starChats").map { Store.INSTANCE.get(it)!! }.first { it["content"] == "hello fans" }
        assertEquals(true, sent["hasNick"])

        // Only the id "1" of this message matters for the check: it names the seeded welcome
        // document, which must become deleted.
        vm.onMessageDeleted(SendTextMessage("1", "Welcome to my room", Date(), "", ChatMessage.SendTextState.COMPLETE, false, ChatMessage.UserType.STAR))
        awaitUntil { Store.INSTANCE.get("stars/100/starChats/1")!!["deleted"] == true }
        // The report is built around the id of the "hello fans" document, so that document, not
        // the welcome, gets reported=true.
        vm.onClickReportConfirm(ReceivedTextMessage(sent["starChatId"] as String, "f", "fan", "hello fans", Date(), 0, null, "ko", false))
        awaitUntil { Store.INSTANCE.get("stars/100/starChats/${sent["starChatId"]}")!!["reported"] == true }
    }

    @Test
    fun theRoomNamePushFlagAndAManagersTextReachTheServer() {
        signIn("hana", "hana-pass-1", true)
        val names = ChatSettingsNameViewModel(UpdateNameUseCase(graph.provideChatRoomRepositoryImplProvider.get(), 0))
        names.starId = "100"
        names.updateName("Hana & fans")
        val starApi = graph.starApiServiceProvider.get()
        // runBlocking is inside the poll, so each round makes a fresh API call until the name has
        // arrived.
        awaitUntil { runBlocking { starApi.getChatRoomByStar() }.data?.chatRoomName == "Hana & fans" }

        // The second sign-in replaces the star with a non-star account, and the push flag is then
        // read through the manager endpoint.
        signIn("minsu", "minsu-pass-1", false)
        val settings = ChatSettingsViewModel(GetIsStarUseCase(graph.provideUserIdResolverImplProvider.get()),
            GetChatRoomUseCase(graph.provideChatRoomRepositoryImplProvider.get(), 0), P_2(25))
        settings.starId = "100"
        settings.onAlarmSwitchChanged(false)
        awaitUntil { runBlocking { starApi.getChatRoomDetailByManager("100") }.data?.pushEnabled == false }

        // A manager's text goes into the room of the star it names.
        chatViewModel().sendChat("from the manager", false)
        // The manager's text lands in room 100 because chatViewModel() sets that starId.
        awaitUntil { Store.INSTANCE.documentsOf("stars/100/starChats").any { Store.INSTANCE.get(it)!!["content"] == "from the manager" } }
    }

    /**
     * Assumes the room is the first screen the nav host shows after the activity opens.
     */
    private fun openRoom() = screen(openChat(graph).get()) as ChatRoomFragment

    /**
     * Returns the nav host's primary fragment, which changes as the tests navigate. Callers
     * re-fetch it rather than holding one.
     */
    private fun screen(activity: androidx.fragment.app.FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.chatNavHost)!!.childFragmentManager.primaryNavigationFragment

    /** The message texts the room's list shows, top to bottom. */
    private fun shown(room: ChatRoomFragment): List<String> {
        // idleFor runs tasks posted with a delay of up to 20 ms, which a plain idle would leave
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val list = room.binding.rvChat
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_message)?.text?.toString() }
    }

    @Test
    fun theRoomScreenShowsTheNewestMessagesAndOlderOnesAtTheTop() {
        signIn("hana", "hana-pass-1", true)
        repeat(100) {
            Store.INSTANCE.put("stars/100/starChats/n$it", mutableMapOf<String, Any>("starId" to "100", "userType" to "star",
                "createdAt" to Date(1_800_000_000_000L + it * 1000L), "type" to "text", "content" to "news $it",
                "deleted" to false, "existReply" to false, "code" to "n$it"))
        }
        val room = openRoom()
        // Waits for the newest seeded chat, so the first page is on screen.
        until { "news 99" in shown(room) }
        // The room's page view names its artist.
        until { graph.analyticsClientProvider.get().tracked.any { it.optString("event") == "view_page_chatroom_arti" && it.optString("artist_name") == "Hana" } }
        room.binding.rvChat.scrollToPosition(0)
        // The scroll is repeated inside the check. Older messages loaded at the top move position
        // 0, so each round scrolls up again.
        until { "Welcome to my room" in shown(room).also { room.binding.rvChat.scrollToPosition(0) } }
    }

    @Test
    fun aMessagesMenuCopiesItAndDeletesIt() {
        signIn("hana", "hana-pass-1", true)
        val room = openRoom()
        until { "Welcome to my room" in shown(room) }
        // The bubble is looked up on each call, because the list rebinds its rows between actions.
        val bubble = { room.binding.rvChat.let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_message) }
            .first { it?.text == "Welcome to my room" }!! } }
        fun choose(item: Int) {
            bubble().performLongClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        }
        choose(R.id.chat_copy)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        // The copy item puts the message text into the system clipboard as its first clip item.
        until { clipboard.primaryClip?.getItemAt(0)?.text == "Welcome to my room" }
        choose(R.id.chat_delete)
        // The welcome row shows the deleted placeholder in place of its text, and the Store
        // document is marked deleted.
        until { "This message was deleted." in shown(room) && "Welcome to my room" !in shown(room) }
        assertEquals(true, Store.INSTANCE.get("stars/100/starChats/1")!!["deleted"])
    }

    @Test
    fun aTextTypedAndSentAppearsInTheList() {
        signIn("hana", "hana-pass-1", true)
        val room = openRoom()
        until { "Welcome to my room" in shown(room) }
        room.binding.input.editChat.setText("hi from the input")
        room.binding.input.imgSend.performClick()
        until { "hi from the input" in shown(room) }
        // After a send the input box is cleared to an empty string.
        assertEquals("", room.binding.input.editChat.text.toString())
    }

    @Test
    fun aTextWithTheMediaMarkIsNotSentButExplained() {
        signIn("hana", "hana-pass-1", true)
        val room = openRoom()
        until { "Welcome to my room" in shown(room) }
        // "@@@" in the text makes the send show NicknameForbiddenDialog, and nothing is written to
        // starChats.
        room.binding.input.editChat.setText("see @@@ this")
        room.binding.input.imgSend.performClick()
        until { room.parentFragmentManager.findFragmentByTag("NicknameForbiddenDialog") != null }
        assertTrue(Store.INSTANCE.documentsOf("stars/100/starChats").none { Store.INSTANCE.get(it)!!["content"] == "see @@@ this" })
    }

    @Test
    fun aMessageWithRepliesShowsTheRowThatOpensThem() {
        signIn("hana", "hana-pass-1", true)
        // existReply is set on the seeded welcome document before the room opens, so the room
        // loads it with the flag set.
        Store.INSTANCE.put("stars/100/starChats/1", Store.INSTANCE.get("stars/100/starChats/1")!!.apply { this["existReply"] = true })
        val room = openRoom()
        // If both texts are missing, indexOf gives -1 against 0 and the check fails. It passes
        // only when the reply row comes directly after the welcome message.
        until { shown(room).let { it.indexOf("See replies") == it.indexOf("Welcome to my room") + 1 } }
    }

    @Test
    fun theSettingsScreensTurnPushOffAndRenameTheRoom() {
        signIn("minsu", "minsu-pass-1", false)
        // The activity is kept, because screen() is re-read from it after each navigation.
        val activity = openRoom().requireActivity()
        // Settings are opened only after the room state has loaded star 100.
        until { (screen(activity) as ChatRoomFragment).chatViewModel.chatRoomState.value.starId == "100" }
        // The toolbar's end icon opens the settings.
        (screen(activity) as ChatRoomFragment).binding.toolbar.getChildAt(2).performClick()
        // The as? cast makes rows() empty while another screen is current, so polls on it wait
        // instead of throwing.
        val rows = { (screen(activity) as? ChatSettingsFragment)?.binding?.recyclerView?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty() }
        // Finds a settings row by its title; first throws if no row has that title.
        val row = { title: String -> rows().first { it.requireViewById<TextView>(R.id.settings_title).text == title } }
        // The settings list shows four rows.
        until { rows().size == 4 }
        row("Notifications").requireViewById<android.widget.CompoundButton>(R.id.settings_switch).performClick()
        val starApi = graph.starApiServiceProvider.get()
        // Turning the switch off reaches the server as pushEnabled=false.
        until { runBlocking { starApi.getChatRoomDetailByManager("100") }.data?.pushEnabled == false }
        // The activity's shared view model follows the same change, so other screens see push off.
        until { (activity as ChatActivity).viewModel.chatRoomState.value.pushEnabled == false }

        row("Room name").performClick()
        until { screen(activity) is ChatSettingsNameFragment }
        val names = screen(activity) as ChatSettingsNameFragment
        // The second button, which gives the room back its default name, says so.
        assertEquals("Use the default name", (names.binding.updateButton as TextView).text.toString())
        // The typed name is saved by the toolbar's fourth child.
        names.binding.inputBox.setInputText("Hana and fans")
        names.binding.toolbar.getChildAt(3).performClick()
        until { runBlocking { starApi.getChatRoomDetailByManager("100") }.data?.chatRoomName == "Hana and fans" }
        // Back on the settings, the row shows the new name.
        until { rows().any { it.requireViewById<TextView>(R.id.settings_content).text == "Hana and fans" } }

        // A translation saved after them keeps both, here and in the loaded rooms that the home list shows.
        row("Translation").performClick()
        // Tapping the Translation row navigates to ChatTranslationFragment.
        until { screen(activity) is ChatTranslationFragment }
        val translation = screen(activity) as ChatTranslationFragment
        val languages = { translation.binding.recyclerLanguage.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .filter { it.findViewById<TextView>(R.id.tv_language) != null } }
        // Setting isChecked in code fires the switch's listener, which makes the language list
        // appear.
        translation.binding.translationSwitch.isChecked = true
        // The filter keeps only rows with tv_language, and three of them are expected.
        until { languages().size == 3 }
        languages().first { it.requireViewById<TextView>(R.id.tv_language).text == "English" }.performClick()
        // Going back is what leaves the translation screen. The checks below then read the result
        // from the manager's loaded rooms.
        activity.onBackPressedDispatcher.onBackPressed()
        val loaded = { graph.chatManagerImplProvider.get().chatRoomListFlow.value.single { it.starId == "100" } }
        until { loaded().translationLanguageCode == "en" }
        // The loaded room still has the earlier name and push setting after the translation was
        // saved.
        assertEquals("Hana and fans" to false, loaded().let { it.chatRoomName to it.pushEnabled })
        // Waits until the settings screen is back and shows its four rows, so the rows read below
        // are current.
        until { screen(activity) is ChatSettingsFragment && rows().size == 4 }
        assertEquals("Hana and fans", row("Room name").requireViewById<TextView>(R.id.settings_content).text)
        assertEquals(false, row("Notifications").requireViewById<android.widget.CompoundButton>(R.id.settings_switch).isChecked)
    }
}
