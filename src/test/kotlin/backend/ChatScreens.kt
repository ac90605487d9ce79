package backend

import android.content.Intent
import app.lifecycle.MixpanelTracker
import com.ixvotor.h_2 as ChatRoomHolder
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.manager.GlobalPopupManager
import com.mimeza.fromm.star.ui.chat.ChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Opens ChatActivity on a star's room after the rooms have loaded (as the chat rooms tab loads them), with the
 * fields ActivityMembersInjector sets for kind 6 taken from the graph (a test application injects nothing itself).
 */
fun openChat(graph: SingletonComponentImpl, starId: String = "100"): ActivityController<ChatActivity> {
    val manager = graph.chatManagerImplProvider.get()
    manager.load(CoroutineScope(SupervisorJob() + Dispatchers.IO))
    val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("star_id", starId)
    val controller = Robolectric.buildActivity(ChatActivity::class.java, intent)
    controller.get().apply {
        mixpanelTracker = MixpanelTracker(graph.analyticsClientProvider.get(), 1)
        popupManager = GlobalPopupManager()
        chatManager = manager
        chatRoomHolder = ChatRoomHolder(graph.provideUserIdResolverImplProvider.get(), graph.provideChatRoomRepositoryImplProvider.get())
    }
    return controller.setup()
}
