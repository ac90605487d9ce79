package com.mimeza.fromm.star.ui.chat

import app.chat.model3.ReceivedTextMessage
import backend.BackendRule
import backend.Store
import backend.signIn
import com.mimeza.fromm.domain.star.usecase.usecase.GetIsStarUseCase
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.ui.chat.livechat.LiveChatViewModel
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Job 19: fan messages written to stars/{id}/chats appear in the live fan chat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class LiveFanChatTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun fanMessagesWrittenToTheStoreAppearInTheLiveFanChat() {
        val graph = (RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl
        graph.signIn("hana", "hana-pass-1").cacheManagerProvider.get().isStar = true
        val manager = graph.chatManagerImplProvider.get()
        manager.load(CoroutineScope(SupervisorJob() + Dispatchers.IO))
        var found = false
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (!found && manager.chatRoomListFlow.value.isNotEmpty()) {
                found = true
                LiveChatViewModel(GetIsStarUseCase(graph.provideUserIdResolverImplProvider.get()), manager).setData("100")
                Store.INSTANCE.put("stars/100/chats/c1", mutableMapOf<String, Any>("userType" to "fan", "type" to "text",
                    "content" to "hi hana", "fanNick" to "sunny", "createdAt" to Date(), "deleted" to false))
            }
            if (manager.liveChatItemsFlow.value.any { it is ReceivedTextMessage && it.message == "hi hana" }) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
