/*
 * Drives ChatTranslationFragment inside ChatActivity. The test opens the screen, turns translation
 * on, chooses English and goes back. It then checks the room row in the Room database and opens
 * the screen again to see that the switch and the English check mark are restored. Each opening
 * navigates by id and waits for the new fragment, so the two checks run on separate instances.
 */
package com.mimeza.fromm.star.ui.chat

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import backend.BackendRule
import backend.openChat
import backend.signIn
import backend.until
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.ui.chat.translation.ChatTranslationFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The room's translation screen: ChatTranslationFragment turns the room's translation on into English, and the setting stays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class ChatTranslationScreenTest {
    /**
     * JUnit applies the rule around the test, giving it the backend it signs in against.
     */
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theScreenSetsTheRoomsLanguageAndItStays() {
        // Signs in and marks the cached user as a star before the chat is opened.
        val graph = ((RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl)
            .signIn("hana", "hana-pass-1").apply { cacheManagerProvider.get().isStar = true }
        val activity = openChat(graph).get()
        // Waits until the activity's view model has room 100, so the screen is opened with a
        // loaded room.
        until { activity.viewModel.chatRoomState.value.starId == "100" }
        val host = activity.supportFragmentManager.findFragmentById(R.id.chatNavHost) as NavHostFragment
        // Navigates on every call and returns the new primary fragment. The second call builds a
        // fresh screen that must load its state again.
        fun screen(): ChatTranslationFragment {
            host.navController.navigate(R.id.chatTranslationFragment)
            until { host.childFragmentManager.primaryNavigationFragment is ChatTranslationFragment }
            return host.childFragmentManager.primaryNavigationFragment as ChatTranslationFragment
        }
        // Keeps only children with tv_language, so any other rows in the list are ignored.
        fun rows(f: ChatTranslationFragment) = f.binding.recyclerLanguage.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .filter { it.findViewById<TextView>(R.id.tv_language) != null }
        fun View.language() = findViewById<TextView>(R.id.tv_language)!!.text
        fun View.checked() = findViewById<View>(R.id.img_check)!!.isVisible

        val first = screen()
        // A room that has not been set up starts with the switch off.
        assertEquals(false, first.binding.translationSwitch.isChecked)
        first.binding.translationSwitch.isChecked = true
        // Turning the switch on shows the list; three language rows are expected.
        until { first.binding.recyclerLanguage.isVisible && rows(first).size == 3 }
        rows(first).first { it.language() == "English" }.performClick()
        // The click is confirmed by img_check becoming visible on the English row.
        until { rows(first).any { it.language() == "English" && it.checked() } }
        activity.onBackPressedDispatcher.onBackPressed()
        // Going back pops the screen; the save is checked only after it is gone.
        until { host.childFragmentManager.primaryNavigationFragment !is ChatTranslationFragment }
        val dao = graph.artiAppDatabaseProvider.get().chatRoomDao()
        // The saved language is read from the Room chat room table, whose query returns a list for
        // id "100".
        until { runBlocking { dao.getChatRoom("100") }.firstOrNull()?.translationLanguageCode == "en" }

        val again = screen()
        until { rows(again).size == 3 }
        assertEquals(true, again.binding.translationSwitch.isChecked)
        // single means English is the only row with its check shown.
        assertEquals("English", rows(again).single { it.checked() }.language())
    }
}
