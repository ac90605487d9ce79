/*
 * Signs in as a star through the injected test graph and calls the message repository's
 * translateMessage directly. It checks that each of two refused inputs fails with a backend
 * ApiException that carries its own code. The graph is built lazily, so sign-in runs inside the
 * test method, after the rule has started the backend.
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

/** The message translation's error paths: the backend's translate refuses a language without glossary and a text with no known word. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class TranslationErrorTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Lazy, so the application cast and the sign-in run when the test first reads the graph, not
     * when the class is built. isStar is set right after sign-in, so later calls see the account
     * flagged as a star.
     */
    private val graph by lazy { ((RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl)
        .signIn("hana", "hana-pass-1").apply { cacheManagerProvider.get().isStar = true } }

    @Test
    fun aLanguageWithoutGlossaryAndATextWithNoKnownWordFail() {
        val repository = graph.messageRepositoryProvider.get()
        // Takes the translation flow's first value and returns the failure's code. If the call
        // succeeds, exceptionOrNull is null and the cast throws. A failure that is not an
        // ApiException also makes the cast throw, so either case fails the test instead of passing
        // quietly.
        fun code(text: String, language: String) =
            (runCatching { runBlocking { repository.translateMessage(text, language, "r-1").first() } }.exceptionOrNull() as ApiException).code
        // A language the backend has no glossary for must be refused with code 7001.
        assertEquals(7001L, code("안녕 하나", "zh"))
        // A text made only of marks, with no known word, must be refused with code 7000.
        assertEquals(7000L, code("???", "en"))
    }
}
