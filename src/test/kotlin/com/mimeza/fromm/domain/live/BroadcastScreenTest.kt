/*
 * Drives the host's broadcast screen as composed UI against the backend. A room is created, and a
 * BroadcastViewModel is wired from the host graph's repository, chat repository and session
 * handler. The test taps composed nodes by their text and polls the model's state with until. The
 * steps depend on each other, in order: START before Go live, the viewer's message before the ban,
 * the failed connection before the reconnect, then two Close taps. The first Close ends the live
 * on the backend; the second sends Finish through the navigation callback.
 */
package com.mimeza.fromm.domain.live

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastScreen
import androidx.lifecycle.viewModelScope
import app.chat.model.FromCreate
import app.chat.model.FromJoin
import app.component.ComponentManager
import app.lifecycle.MixpanelTracker
import backend.BackendRule
import backend.nodes
import backend.texts
import backend.Store
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.feature.live.screen.access.AccessViewModel
import com.mimeza.fromm.feature.live.screen.access.Enter
import com.mimeza.fromm.feature.live.screen.access.EnterRoom
import com.mimeza.fromm.feature.live.screen.access.ToHost
import com.mimeza.fromm.feature.live.screen.setup.CreateRoom
import com.mimeza.fromm.feature.live.screen.setup.OnLaunch
import com.mimeza.fromm.feature.live.screen.setup.SetUpViewModel
import com.mimeza.fromm.feature.live.screen.setup.ToBroadcast
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastViewModel
import com.mimeza.fromm.feature.live.screen.broadcast.Close
import com.mimeza.fromm.feature.live.screen.broadcast.Finish
import com.mimeza.fromm.feature.live.screen.broadcast.PrimaryButtonAction
import com.mimeza.fromm.feature.live.screen.broadcast.StartReconnection
import com.mimeza.fromm.feature.live.screen.playback.Play
import com.mimeza.fromm.feature.live.screen.playback.PlaybackScreen
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackViewModel
import com.mimeza.fromm.feature.live.utils.brightcoveplayer.BrightcovePlayerViewController
import com.mimeza.fromm.feature.live.utils.rootencoder.RootEncoderConnectChecker
import com.mimeza.fromm.domain.live.usecases.CloseLiveUseCase
import com.mimeza.fromm.domain.live.usecases.DeleteMessageUseCase
import com.mimeza.fromm.domain.live.usecases.ExitLiveRoomUseCase
import com.mimeza.fromm.domain.live.usecases.GetPreviousMessagesUseCase
import com.mimeza.fromm.domain.live.usecases.InitializeBroadcastUseCase
import com.mimeza.fromm.domain.live.usecases.PublishBroadcastUseCase
import com.mimeza.fromm.domain.live.usecases.ReconnectBroadcastUseCase
import com.mimeza.fromm.domain.live.usecases.ReportUserUseCase
import com.mimeza.fromm.domain.live.usecases.UpdateLiveManageUseCase
import com.mimeza.fromm.domain.live.usecases.WaitForUnMuteUseCase
import com.google.firebase.auth.internal.h_2
import com.pedro.encoder.input.video.CameraHelper
import com.pedro.library.rtmp.CameraSource
import com.pedro.library.rtmp.RtmpCameraStream
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.data.repositories.live.LiveChatRepositoryImpl
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.models.RoomInfo.Target
import com.mimeza.fromm.domain.live.usecases.AlreadyThisChannel
import com.mimeza.fromm.domain.live.usecases.BanUserUseCase
import com.mimeza.fromm.domain.live.usecases.Banned
import com.mimeza.fromm.domain.live.usecases.ChannelAndLiveRoomParam
import com.mimeza.fromm.domain.live.usecases.ChannelLiveRoomParam
import com.mimeza.fromm.domain.live.usecases.ChannelParam
import com.mimeza.fromm.domain.live.usecases.CheckCreateLiveRoomUseCase
import com.mimeza.fromm.domain.live.usecases.CheckJoinLiveRoomUseCase
import com.mimeza.fromm.domain.live.usecases.CountParam
import com.mimeza.fromm.domain.live.usecases.CreateLiveParam
import com.mimeza.fromm.domain.live.usecases.CreateLiveRoomUseCase
import com.mimeza.fromm.domain.live.usecases.FlagRegistry
import com.mimeza.fromm.domain.live.usecases.FreezeChatParam
import com.mimeza.fromm.domain.live.usecases.FreezeChatUseCase
import com.mimeza.fromm.domain.live.usecases.GuestMessageSuccess
import com.mimeza.fromm.domain.live.usecases.Hosting
import com.mimeza.fromm.domain.live.usecases.HostMessageSuccess
import com.mimeza.fromm.domain.live.usecases.IncreaseLikedUseCase
import com.mimeza.fromm.domain.live.usecases.JoinLiveUseCase
import com.mimeza.fromm.domain.live.usecases.LaunchCancelled
import com.mimeza.fromm.domain.live.usecases.LaunchFailure
import com.mimeza.fromm.domain.live.usecases.LiveRoomSuccess
import com.mimeza.fromm.domain.live.usecases.MatchedWithGuest
import com.mimeza.fromm.domain.live.usecases.MuteUserParam
import com.mimeza.fromm.domain.live.usecases.MuteUserUseCase
import com.mimeza.fromm.domain.live.usecases.MyProfileState
import com.mimeza.fromm.domain.live.usecases.RateLimited
import com.mimeza.fromm.domain.live.usecases.SendChatMessageParam
import com.mimeza.fromm.domain.live.usecases.SendHostMessageParam
import com.mimeza.fromm.domain.live.usecases.SendMessageParam
import com.mimeza.fromm.domain.live.usecases.SendMessageFromGuestUseCase
import com.mimeza.fromm.domain.live.usecases.SendMessageFromHostUseCase
import com.mimeza.fromm.domain.live.usecases.SuccessState
import com.mimeza.fromm.domain.live.usecases.UpdateLiveStateSuccess
import com.mimeza.fromm.domain.live.usecases.UpdateLiveStateUseCase
import com.mimeza.fromm.star.ApplicationModule
import com.mimeza.fromm.star.SingletonComponentImpl
import crypto.AesCrypto
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import player.PipChangeObserver
import java.time.Duration

/** Going live on the host's broadcast screen; its own class (and JVM), as a second composed screen in LiveTest's JVM never launches. */
@RunWith(RobolectricTestRunner::class)
class BroadcastScreenTest {
    /**
     * Gives the backend whose Store documents the checks read.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * A single scenario, because each step needs the room, chat and stream state that the previous
     * one left.
     */
    @Test
    fun hostsBroadcastScreenGoesLiveBansAViewerReconnectsAndEnds() {
        // createRoom asserts that this graph may host c-1 before creating, so the host graph is
        // signed in first.
        val host = graphOf("hana", "hana-pass-1")
        val app = RuntimeEnvironment.getApplication()
        // The channel and room id pair that the screen, the use cases and every Store path below
        // address the room by.
        val ids = "c-1" to createRoom(host)
        // The host's chat client is made last, so its handler hears the room.
        val viewerChat = graphOf("minsu", "minsu-pass-1").liveChatRepositoryProvider.get()
        val repo = host.provideRepositoryProvider.get()
        val chat = host.liveChatRepositoryProvider.get()
        val handler = host.provideBroadcastSessionHandlerProvider.get()
        // Every use case shares this repo, chat and handler, so what the screen shows and what the
        // checks read come from the same objects.
        val live = BroadcastViewModel(InitializeBroadcastUseCase(repo, chat, handler), h_2(chat), PublishBroadcastUseCase(repo, handler, AesCrypto("", "")), CloseLiveUseCase(repo, handler), SendMessageFromHostUseCase(chat), ReportUserUseCase(chat), DeleteMessageUseCase(chat), BanUserUseCase(chat), FreezeChatUseCase(chat), ReconnectBroadcastUseCase(handler), GetPreviousMessagesUseCase(chat), MuteUserUseCase(chat), UpdateLiveStateUseCase(chat), ExitLiveRoomUseCase(repo, chat))
        // The handler's encoder is also handed to the screen, so the stream set on it below is the
        // one that goes live.
        val camera = handler.rootEncoder
        // Kept so the test can report a connection failure through it later.
        val network = RootEncoderConnectChecker(camera)
        // Attached before the screen is composed, so a stream already exists when Go live is
        // tapped.
        camera.rtmpStream = RtmpCameraStream(app, network, CameraSource(app, CameraHelper.Facing.FRONT), camera.audioConfig)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Records each state the screen passes to its navigation callback; the last wait expects
        // exactly one, Finish.
        val navigated = mutableListOf<MviState>()
        activity.setContent { FrommTheme { BroadcastScreen(live, ids, camera) { navigated += it } } }

        // Go live is tapped only after the model reports START.
        until<BroadcastState>(live) { it.viewType == BroadcastState.ViewType.START }
        tap(activity, "Go live")
        until<BroadcastState>(live) { it.viewType == BroadcastState.ViewType.ON_AIR }
        // The backend room reads streamingType start once publishing has gone through.
        assertEquals("start", Store.INSTANCE.get("liveRooms/${ids.second}")!!["streamingType"])

        // A long press on the viewer's message opens its sheet; Ban, confirmed, bans the sender.
        runBlocking { viewerChat.sendArtiMessage(ids, "buy now") }
        // Waiting until this is the model's only message lets single() below find the sender.
        until<BroadcastState>(live) { it.messages.map { m -> m.content } == listOf("buy now") }
        // Finds the first node whose text list holds exactly the message and runs its long-click
        // action, as a long press would.
        nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "buy now" } }
            .config[SemanticsActions.OnLongClick].action!!.invoke()
        tap(activity, "Ban")
        // A lambda, so each call reads the latest dialog's decor view rather than whatever was
        // current when this line ran.
        val dialog = { ShadowDialog.getLatestDialog().window!!.decorView }
        // getLatestDialog may be null until the sheet's choice opens one, hence the safe call; OK
        // is pressed only once it is showing.
        until<BroadcastState>(live) { ShadowDialog.getLatestDialog()?.isShowing == true && "OK" in texts(dialog()) }
        nodes(dialog()).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "OK" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The sender's id keys the Store's banned entry for this room.
        val viewerId = live.stateFlow.value.messages.single().userId
        until<BroadcastState>(live) { Store.INSTANCE.get("sendbird/channels/${ids.second}/banned/$viewerId") != null }

        // The connection fails with a message in the chat: buffering shows, and after StartReconnection's delay the stream is back.
        network.onConnectionFailed("network lost")
        // Buffering must show once the failure is reported.
        until<BroadcastState>(live) { it.buffering && !camera.rtmpStream!!.g }
        // Sleeps for the delay a fresh StartReconnection carries, so the scheduled reconnect is
        // due before the next wait.
        Thread.sleep(StartReconnection().delay)
        // Back means buffering gone and the RTMP client connected again.
        until<BroadcastState>(live) { !it.buffering && camera.rtmpStream!!.g && camera.rtmpStream!!.rtmpClient.connected }

        // The header's close ends the live on the backend; the next one leaves the screen.
        tap(activity, "Close")
        // Either end view counts, since the host's close and the room's live state can reach the
        // model in either order.
        until<BroadcastState>(live) { it.viewType in listOf(BroadcastState.ViewType.EXPECTEDLY_END, BroadcastState.ViewType.ENDED) }
        // endedAt is written after the close, so this waits instead of asserting at once.
        until<BroadcastState>(live) { Store.INSTANCE.get("liveRooms/${ids.second}")!!["endedAt"] != null }
        // On the ended view, the same Close label leaves the screen.
        tap(activity, "Close")
        // Exactly one Finish, which shows the first Close did not navigate.
        until<BroadcastState>(live) { navigated == listOf<MviState>(Finish.INSTANCE) }
    }
}
