/*
 * One Robolectric test composes SetUpScreen in FrommTheme over a SetUpViewModel whose
 * CreateLiveRoomUseCase uses a signed-in graph's repository. It plays the host's steps by tapping
 * texts and setting the title field through its semantics action. Each step waits on the model's
 * SetUpState before the next, and the last check polls Store for a liveRoom titled as entered.
 */
package com.mimeza.fromm.feature.live

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import backend.BackendRule
import backend.Store
import backend.nodes
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.domain.live.graphOf
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.domain.live.tap
import com.mimeza.fromm.domain.live.until
import com.mimeza.fromm.feature.live.screen.setup.SetUpState
import com.mimeza.fromm.domain.live.usecases.CreateLiveRoomUseCase
import com.mimeza.fromm.feature.live.screen.setup.SetUpScreen
import com.mimeza.fromm.feature.live.screen.setup.SetUpViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The live setup screen: the host titles the live in the title sheet and starts it. One composed screen per class. */
@RunWith(RobolectricTestRunner::class)
class SetUpScreenTest {
    /**
     * JUnit runs this rule around the test; the room is read back from its Store.
     */
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theHostTitlesTheLiveAndStartsIt() {
        val model = SetUpViewModel(CreateLiveRoomUseCase(graphOf("hana", "hana-pass-1").provideRepositoryProvider.get()))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The trailing empty lambda ignores where the screen goes after starting.
        activity.setContent { FrommTheme { SetUpScreen(model, "c-1", "p.png", "Hana", false, false, listOf(RoomInfo.Target.Channel)) {} } }

        // The default title starts with the nickname's live.
        until<SetUpState>(model) { it.liveTitle.startsWith("Hana's live ") }
        // Tapping the current title opens its editor.
        tap(activity, model.stateFlow.value.liveTitle)
        // Waits for the editor's field, the node that offers SetText.
        until<SetUpState>(model) { nodes(activity).any { SemanticsActions.SetText in it.config } }
        nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Night talk"))
        // The typed text lands in the draft, editedLiveTitle; liveTitle stays as it was.
        until<SetUpState>(model) { it.editedLiveTitle == "Night talk" }
        tap(activity, "Done")
        // Done copies the draft into liveTitle.
        until<SetUpState>(model) { it.liveTitle == "Night talk" }
        tap(activity, "Start the live")
        // The spinner that follows animates without end, so the room is awaited on the backend, not on the looper.
        val end = System.currentTimeMillis() + 10_000
        // Gives up after 10 seconds with "no room" if no liveRooms document has the title.
        while (Store.INSTANCE.documentsOf("liveRooms").none { Store.INSTANCE.get(it)!!["title"] == "Night talk" }) {
            check(System.currentTimeMillis() < end) { "no room" }
            Thread.sleep(20)
        }
    }
}
