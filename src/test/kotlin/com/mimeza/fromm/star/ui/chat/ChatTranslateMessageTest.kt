/*
 * Exercises reply translation without any screen. The test loads the rooms, turns translation on
 * through ChatViewModel, and fetches the replies of chat "1" with ChatReplyViewModel. It then
 * translates the first reply. Room state flows from the chat view model to the reply view model
 * through starChatInfo. The test checks the translated text in the UI state and in the Room
 * translation table, and checks that a second load of the manager keeps English on for the room.
 */
package com.mimeza.fromm.star.ui.chat

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.P_2
import app.lifecycle.MixpanelTracker
import com.ixvotor.h_2 as ChatRoomHolder
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.manager.GlobalPopupManager
import com.mimeza.fromm.star.ui.chat.translation.ChatTranslationFragment
import org.robolectric.Robolectric
import androidx.sqlite.db.framework.h_2
import app.chat.model3.DeletedFanMessage
import app.chat.model3.ReceivedTextMessage
import backend.BackendRule
import backend.Store
import backend.signIn
import backend.until
import com.mimeza.fromm.domain.star.usecase.usecase.GetChatBotUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetParsedDataUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetRepliedMessagesUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetUserIdUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.UpdateNameUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.UploadUseCase
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.ui.chat.reply.ChatReplyViewModel
import com.mimeza.fromm.core.network.ApiException
import converter.ChatConverter
import kotlinx.coroutines.flow.first
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import state.ChatReplyUiState

/** A fan reply is translated into the room's language, kept in Room, and the language stays on the room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class ChatTranslateMessageTest {
    /**
     * JUnit applies the rule around each test method, giving the test its backend.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * Lazy, so the sign-in as star happens on first use, which is the manager lookup at the start
     * of the test.
     */
    private val graph by lazy { ((RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl)
        .signIn("hana", "hana-pass-1").apply { cacheManagerProvider.get().isStar = true } }

    /** As ViewModelSwitchProvider builds it. */
    private fun replies() = graph.run {
        // The two GetRepliedMessagesUseCase instances, and the two GetChatBotUseCase ones, differ
        // only in their last argument. starId and starChatId point the view model at chat "1" of
        // room 100.
        ChatReplyViewModel(GetRepliedMessagesUseCase(messageRepositoryProvider.get(), ChatConverter(8), 1), P_2(24),
            GetChatBotUseCase(provideUserIdResolverImplProvider.get(), messageRepositoryProvider.get(), 1),
            GetChatBotUseCase(provideUserIdResolverImplProvider.get(), messageRepositoryProvider.get(), 0),
            GetRepliedMessagesUseCase(messageRepositoryProvider.get(), ChatConverter(8), 0), GetParsedDataUseCase(messageRepositoryProvider.get()))
    }.apply { starId = "100"; starChatId = "1" }

    /**
     * The cast fails with ClassCastException if uiState holds a state other than ChatReplyUiState.
     */
    private fun ChatReplyViewModel.items() = (uiState.value as ChatReplyUiState).items

    @Test
    fun aReplyIsTranslatedIntoTheRoomsLanguageWhichStays() {
        val manager = graph.chatManagerImplProvider.get()
        // As in the room tests, loading runs on an IO scope that nothing in the test cancels.
        manager.load(CoroutineScope(SupervisorJob() + Dispatchers.IO))
        // setupChatRoom below needs the loaded room list, so the test waits for it first.
        until { manager.chatRoomListFlow.value.isNotEmpty() }
        val chat = graph.run {
            ChatViewModel(h_2(24), h_2(23), GetUserIdUseCase(provideUserIdResolverImplProvider.get()), UploadUseCase(bindMediaUploadRepository.get()),
                GetChatBotUseCase(provideUserIdResolverImplProvider.get(), messageRepositoryProvider.get(), 0),
                GetChatBotUseCase(provideUserIdResolverImplProvider.get(), messageRepositoryProvider.get(), 1),
                chatManagerImplProvider.get(), imageCompressorProvider.get(), videoCompressorProvider.get(), audioPlayerImplProvider.get(),
                UpdateNameUseCase(provideChatRoomRepositoryImplProvider.get(), 1), GetParsedDataUseCase(messageRepositoryProvider.get()))
        }.apply { starId = "100"; setupChatRoom(manager.chatRoomListFlow.value) }
        until { chat.chatRoomState.value.starId == "100" }
        // Turns translation on with language "en"; the wait below confirms that the room state
        // took it.
        chat.updateTranslation("en", true)
        until { chat.chatRoomState.value.translationLanguageCode == "en" }

        // starChatInfo gives the reply view model the room state, which carries the translation
        // language it will use.
        val vm = replies().apply { starChatInfo = chat.chatRoomState.value }
        vm.getReplies("100", "1", Date(), false)
        // Two fan replies are seeded for chat "1"; the wait holds until both are in the UI state.
        until { vm.items().filterIsInstance<ReceivedTextMessage>().size == 2 }
        // Each reply is keyed by its own fan.
        assertEquals(listOf("f-1", "f-2"), vm.items().filterIsInstance<ReceivedTextMessage>().map { it.fanId })
        // Translates the first reply, which is stored as r-1, as the Room lookup below confirms.
        vm.onTranslateClicked(vm.items().filterIsInstance<ReceivedTextMessage>().first())
        // translationMap is keyed by language code; only the English entry is expected.
        until { vm.items().filterIsInstance<ReceivedTextMessage>().first().translationMap == mapOf("en" to "hi Hana") }
        // The translation is also written to the translate table, keyed by the reply id r-1.
        assertEquals("hi Hana", runBlocking { graph.artiAppDatabaseProvider.get().translateDao().getTranslation("r-1") }!!.translatedMessage)

        // Read again from the server and the device, the room keeps English on.
        manager.load(CoroutineScope(SupervisorJob() + Dispatchers.IO))
        // singleOrNull is used because the list may be empty during the reload; it waits for the
        // one room to come back with "en".
        until { manager.chatRoomListFlow.value.singleOrNull()?.translationLanguageCode == "en" }
        assertEquals(true, manager.chatRoomListFlow.value.single().isTranslationEnabled)
    }
}
