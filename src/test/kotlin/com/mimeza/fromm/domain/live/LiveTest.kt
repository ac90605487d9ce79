/*
 * Exercises live rooms through use cases and view models built from signed-in graphs, with the
 * backend rule's Store as the record checked after each step. The file-level helpers serve every
 * live test: graphOf signs in a fresh graph, and createRoom opens a c-1 room after asserting
 * Hosting. until polls a model's state while moving the main looper on, and tap fires a composed
 * node's click. Only one chat client per process hears the room, so the tests make the listening
 * side's chat repository last. The screen tests tear down their activity so nothing pending
 * reaches the next test.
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
import backend.signIn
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
import com.mimeza.fromm.domain.live.models.Guest
import com.mimeza.fromm.data.datasource.network.body.SendLiveMessageRequest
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.PipChangeObserver
import java.time.Duration

/** Live rooms through the app graph's live repositories, against the backend and Sendbird stand-ins. */
@RunWith(RobolectricTestRunner::class)
class LiveTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun createdRoomReachesTheBackendAndTheNextAccessCheckPointsToIt() = runBlocking {
        val host = graphOf("hana", "hana-pass-1")
        val roomId = createRoom(host)
        // Target.Channel is stored in the room's targets as the string channel.
        assertEquals(listOf("channel"), Store.INSTANCE.get("liveRooms/$roomId")!!["targets"])
        assertEquals("Hello", Store.INSTANCE.get("liveRooms/$roomId")!!["title"])

        // A second check for the same channel now points at the room just made instead of
        // returning Hosting.
        val again = CheckCreateLiveRoomUseCase(host.provideRepositoryProvider.get()).checkCreateLiveRoom(ChannelParam("c-1"))
        assertEquals(AlreadyThisChannel(roomId), again)
    }

    @Test
    fun viewerJoinsGetsThePlaybackUrlAndChatsWithTheHostUntilMuted() = runBlocking {
        val host = graphOf("hana", "hana-pass-1")
        val roomId = createRoom(host)
        val ids = "c-1" to roomId
        // Starts the live at 1080 by 1920; the result carries the host's user id, which the join
        // must match.
        val started = host.provideRepositoryProvider.get().createLiveEvent(ids, 1080 to 1920)
        // One chat client per process: the viewer's, made last, is the one whose handler hears the room.
        val hostChat = host.liveChatRepositoryProvider.get()

        val viewer = graphOf("minsu", "minsu-pass-1")
        // The viewer's access check matches them as a guest of this exact room.
        assertEquals(MatchedWithGuest(ids), CheckJoinLiveRoomUseCase(viewer.provideRepositoryProvider.get())(ChannelAndLiveRoomParam(ids)))
        val chat = viewer.liveChatRepositoryProvider.get()
        // The cast fails the test unless the join succeeded.
        val joined = JoinLiveUseCase(viewer.provideRepositoryProvider.get(), chat, AesCrypto("", ""))(ChannelLiveRoomParam(ids, false)) as SuccessState
        // The playback URL is the server URL plus playback/ and the room id.
        assertEquals(backend.server.url() + "playback/" + roomId, joined.liveRoom.playbackUrl)
        assertEquals(started.host.userId, joined.liveRoom.host.userId)
        // A live just created reads as STANDBY to the viewer's chat.
        assertEquals(UpdateLiveStateSuccess(LiveState.STANDBY), UpdateLiveStateUseCase(chat)())
        // Three likes in a fresh room bring the chat's count to 3.
        IncreaseLikedUseCase(chat)(CountParam(3))
        assertEquals(3, chat.getLiked())

        // The host's message goes over REST and reaches the viewer's chat client.
        val received = async(start = CoroutineStart.UNDISPATCHED) { (chat as LiveChatRepositoryImpl).sendbirdService.getReceivedMessage().first() }
        val sent = SendMessageFromHostUseCase(hostChat)(SendHostMessageParam(ids, "welcome")) as HostMessageSuccess
        // Fails after 5 s rather than hanging if the message never arrives.
        assertEquals("welcome", withTimeout(5_000) { received.await() }.message)

        val guest = SendMessageFromGuestUseCase(chat)
        // An empty ArrayDeque of send times leaves the rate limit nothing to count.
        val param = SendChatMessageParam("hi hana", joined.liveRoom.chatPolicy, joined.liveRoom.guest.level, ids, ArrayDeque())
        val reply = (guest(param) as GuestMessageSuccess).message
        assertEquals("hi hana", Store.INSTANCE.get("sendbird/channels/$roomId/messages/${reply.messageId}")!!["message"])
        // Message ids run on within the channel: the guest's reply takes the id after the host's
        // message.
        assertEquals(sent.message.messageId + 1, reply.messageId)

        // Five messages within the policy's ten seconds stop the sixth before it is sent.
        val now = System.currentTimeMillis()
        // copy keeps the text, policy, level and room, and swaps only the send history for five
        // sends at the current moment.
        assertEquals(RateLimited, guest(param.copy(sentMessageRecords = ArrayDeque(List(5) { now }))))

        MuteUserUseCase(hostChat)(MuteUserParam(ids, joined.liveRoom.guest.userId))
        // Once the host mutes them, the guest's send returns MyProfileState instead of a success.
        assertEquals(MyProfileState, guest(param))
    }

    @Test
    fun frozenChatRefusesTheViewerAndABannedViewerCannotComeBack() = runBlocking {
        val host = graphOf("hana", "hana-pass-1")
        val ids = "c-1" to createRoom(host)
        host.provideRepositoryProvider.get().createLiveEvent(ids, 1080 to 1920)
        val hostChat = host.liveChatRepositoryProvider.get()
        val viewer = graphOf("minsu", "minsu-pass-1")
        val join = JoinLiveUseCase(viewer.provideRepositoryProvider.get(), viewer.liveChatRepositoryProvider.get(), AesCrypto("", ""))
        val joined = join(ChannelLiveRoomParam(ids, false)) as SuccessState

        // The freeze comes before the send, so the guest's message returns FlagRegistry.
        FreezeChatUseCase(hostChat)(FreezeChatParam(ids, true))
        val param = SendChatMessageParam("hi", joined.liveRoom.chatPolicy, joined.liveRoom.guest.level, ids, ArrayDeque())
        assertEquals(FlagRegistry, SendMessageFromGuestUseCase(viewer.liveChatRepositoryProvider.get())(param))

        // The ban takes the guest's id with a reason text inside a SendMessageParam.
        BanUserUseCase(hostChat)(SendMessageParam(ids, joined.liveRoom.guest.userId, "spam"))
        // After the ban, the access check returns Banned and a fresh join returns LaunchCancelled.
        assertEquals(Banned, CheckJoinLiveRoomUseCase(viewer.provideRepositoryProvider.get())(ChannelAndLiveRoomParam(ids)))
        assertEquals(LaunchCancelled, join(ChannelLiveRoomParam(ids, false)))
        // Opening the playback screen again, the banned viewer is shown out of the room.
        val watch = playbackOf(viewer)
        // Waits for one effect; OnLaunch and Finish are named in full because setup and broadcast
        // classes of the same names are imported.
        val left = effectsOf(watch, { watch.handleAction(com.mimeza.fromm.feature.live.screen.playback.OnLaunch(ids, false)) }, 1)
        assertEquals(listOf(com.mimeza.fromm.feature.live.screen.playback.Finish.instance), left)
    }

    @Test
    fun anEndedLiveReadsAsEndedToItsViewerAndCannotBeJoined() = runBlocking {
        val host = graphOf("hana", "hana-pass-1")
        val ids = "c-1" to createRoom(host)
        host.provideRepositoryProvider.get().createLiveEvent(ids, 1080 to 1920)
        val viewer = graphOf("minsu", "minsu-pass-1")
        val chat = viewer.liveChatRepositoryProvider.get()
        val join = JoinLiveUseCase(viewer.provideRepositoryProvider.get(), chat, AesCrypto("", ""))
        join(ChannelLiveRoomParam(ids, false)) as SuccessState

        // Closing the room makes the viewer's chat read ENDED, and joining again returns
        // LaunchFailure.
        host.provideRepositoryProvider.get().closeLiveRoom(ids)
        assertEquals(UpdateLiveStateSuccess(LiveState.ENDED), UpdateLiveStateUseCase(chat)())
        assertEquals(LaunchFailure, join(ChannelLiveRoomParam(ids, false)))
    }

    /**
     * Collects a model's effects while act runs and returns once count have arrived, failing after
     * 10 s.
     */
    private fun effectsOf(viewModel: BaseViewModel<*, *>, act: () -> Unit, count: Int): List<Any> {
        val list = mutableListOf<Any>()
        // Launched before act so nothing act emits is missed; the collector stays active and keeps
        // adding to the returned list.
        viewModel.viewModelScope.launch { viewModel.effectFlow.collect { list += it } }
        act()
        val end = System.currentTimeMillis() + 10_000
        while (list.size < count) {
            // Idling the main looper runs the work that viewModelScope queued there, including
            // this collector.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // check throws IllegalStateException with "timed out" once the 10 s have passed.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
        return list
    }

    /** The viewer's PlaybackViewModel, as ViewModelSwitchProvider builds it. */
    private fun playbackOf(viewer: SingletonComponentImpl): PlaybackViewModel {
        // Every chat use case shares one chat repository, and CloseLiveUseCase takes this viewer
        // graph's broadcast session handler.
        val repo = viewer.provideRepositoryProvider.get()
        val chat = viewer.liveChatRepositoryProvider.get()
        return PlaybackViewModel(JoinLiveUseCase(repo, chat, AesCrypto("", "")), h_2(chat), SendMessageFromGuestUseCase(chat), IncreaseLikedUseCase(chat), CloseLiveUseCase(repo, viewer.provideBroadcastSessionHandlerProvider.get()), DeleteMessageUseCase(chat), chat, GetPreviousMessagesUseCase(chat), ReportUserUseCase(chat), WaitForUnMuteUseCase(chat), MuteUserUseCase(chat), BanUserUseCase(chat), ExitLiveRoomUseCase(repo, chat), UpdateLiveStateUseCase(chat), UpdateLiveManageUseCase(chat))
    }

    @Test
    fun aStarWatchingOnThePlaybackScreenAnswersTheHostThenSeesTheFreezeAndReloadsIntoTheEnd() {
        val host = graphOf("hana", "hana-pass-1")
        val ids = "c-1" to createRoom(host)
        // runBlocking, since this test is not a coroutine itself.
        runBlocking { host.provideRepositoryProvider.get().createLiveEvent(ids, 1080 to 1920) }
        val hostChat = host.liveChatRepositoryProvider.get()
        // Jun, the seed's second star, signs in to watch: a star viewer's chat input is open.
        val watch = playbackOf(jun())
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen.get()
        // The empty trailing lambda ignores navigation.
        activity.setContent { PlaybackScreen(watch, ids, BrightcovePlayerViewController(), PipChangeObserver()) {} }
        // The chat client's waits run on the main looper's clock, which this wait moves on.
        until<PlaybackState>(watch) { it.liveRoom.playbackUrl.isNotEmpty() }

        runBlocking { SendMessageFromHostUseCase(hostChat)(SendHostMessageParam(ids, "welcome")) }
        // endsWith, since the shown text may carry more before the message.
        until<PlaybackState>(watch) { texts(activity).any { it.endsWith("welcome") } }

        // The first node with a SetText action is taken as the chat input.
        val field = nodes(activity).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("hi hana"))
        val send = { nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Send") } }
        // Send is pressed only once the model holds the text and the button is no longer Disabled.
        until<PlaybackState>(watch) { it.inputTextAndCursor.first == "hi hana" && SemanticsProperties.Disabled !in send().config }
        send().config[SemanticsActions.OnClick].action!!()
        // An emptied input and the message on screen mark the send as done; the Store check then
        // confirms it reached the channel.
        until<PlaybackState>(watch) { it.inputTextAndCursor.first.isEmpty() && texts(activity).any { t -> t.endsWith("hi hana") } }
        assertTrue(Store.INSTANCE.documentsOf("sendbird/channels/${ids.second}/messages").any { Store.INSTANCE.get(it)!!["message"] == "hi hana" })

        // A like counts at once on screen and in the room's counter.
        val like = nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Like") }
        like.config[SemanticsActions.OnClick].action!!()
        // The counter document may be missing until the like lands, hence the safe calls.
        until<PlaybackState>(watch) { (Store.INSTANCE.get("sendbird/channels/${ids.second}/meta/counters")?.get("liked") as? Number)?.toInt() == 1 }
        assertEquals(1, watch.stateFlow.value.liveMeta.liked)

        // The host freezes the chat: its notice shows over the room's art.
        runBlocking { FreezeChatUseCase(hostChat)(FreezeChatParam(ids, true)) }
        // The freeze notice must appear on the screen's text.
        until<PlaybackState>(watch) { "The chat is closed for you right now." in texts(activity) }
        // The host ends the live; Reload, whose player never played here, reaches the ended view without the chat input.
        runBlocking { host.provideRepositoryProvider.get().closeLiveRoom(ids) }
        tap(activity, "Reload")
        // The ended text, with Like gone, shows that the watching controls were replaced.
        until<PlaybackState>(watch) { "This live has ended." in texts(activity) && "Like" !in texts(activity) }
        // Torn down so this screen's queued work cannot carry into the next test.
        close(screen)
    }

    /** Closes a playback screen, so nothing of it is left pending for the next test's screen. */
    private fun close(screen: ActivityController<ComponentActivity>) {
        // Steps through the lifecycle in order, then idles the looper to run whatever teardown
        // queued.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Jun, the seed's second star, as an account that signs in. */
    private fun jun(): SingletonComponentImpl {
        // Copies the host's account document and overrides only the sign-in and identity fields,
        // so the new account keeps the rest of the seeded data.
        Store.INSTANCE.put("accounts/jun", Store.INSTANCE.get("accounts/hana")!! + mapOf("username" to "jun", "password" to "jun-pass-1",
            "userId" to "7d3c2b1a-0f4e-4a6b-9c8d-000000000101", "starId" to "101", "email" to "jun@fromm.test"))
        return graphOf("jun", "jun-pass-1")
    }

    @Test
    fun aSuperManagerWatchingReportsAndBlocksAnotherViewersMessage() {
        val host = graphOf("hana", "hana-pass-1")
        val ids = "c-1" to createRoom(host)
        runBlocking { host.provideRepositoryProvider.get().createLiveEvent(ids, 1080 to 1920) }
        // Minsu, a manager with a supervisor's rights, watches as a super manager.
        val watch = playbackOf(graphOf("minsu", "minsu-pass-1"))
        // Jun's message goes over REST alone: a second chat client would take over the process's one Sendbird client.
        val otherApi = jun().channelApiServiceProvider.get()
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen.get()
        activity.setContent { PlaybackScreen(watch, ids, BrightcovePlayerViewController(), PipChangeObserver()) {} }
        until<PlaybackState>(watch) { it.liveRoom.playbackUrl.isNotEmpty() }
        // The checks below rely on this viewer reading as SUPER_MANAGER, whose message sheet
        // offers Report and Block.
        assertEquals(Guest.Level.SUPER_MANAGER, watch.stateFlow.value.liveRoom.guest.level)

        // Posted over REST through the other account's channel API, so the watcher's client stays
        // the one listening.
        runBlocking { otherApi.sendMessage(ids.first, ids.second, SendLiveMessageRequest(ids.first, "buy now")) }
        until<PlaybackState>(watch) { texts(activity).any { it.endsWith("buy now") } }
        // There is only one message, so single() gives the sender's id that both checks use.
        val otherId = watch.stateFlow.value.messages.single().userId
        // A long press selects the message; its sheet's choice asks in a dialog, and OK acts on the sender.
        fun choose(choice: String, done: () -> Boolean) {
            nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.endsWith("buy now") } }
                .config[SemanticsActions.OnLongClick].action!!.invoke()
            until<PlaybackState>(watch) { it.selectedMessage != null && choice in texts(activity) }
            tap(activity, choice)
            val dialog = { ShadowDialog.getLatestDialog().window!!.decorView }
            until<PlaybackState>(watch) { ShadowDialog.getLatestDialog()?.isShowing == true && "OK" in texts(dialog()) }
            nodes(dialog()).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "OK" } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            until<PlaybackState>(watch) { done() && ShadowDialog.getLatestDialog()?.isShowing != true }
        }
        // The report is stored under the room's reports, keyed by the sender, with the message
        // text.
        choose("Report") { Store.INSTANCE.get("liveRooms/${ids.second}/reports/$otherId")?.get("message") == "buy now" }
        // Block is checked through the chat channel's muted entry for the sender.
        choose("Block") { Store.INSTANCE.get("sendbird/channels/${ids.second}/muted/$otherId") != null }
        close(screen)
    }

    @Test
    fun viewerWatchesThroughPlaybackViewModelUntilTheLiveEnds() {
        val host = graphOf("hana", "hana-pass-1")
        val ids = "c-1" to createRoom(host)
        runBlocking { host.provideRepositoryProvider.get().createLiveEvent(ids, 1080 to 1920) }
        val hostChat = host.liveChatRepositoryProvider.get()
        val watch = playbackOf(graphOf("minsu", "minsu-pass-1"))
        // Launching the playback model emits a single Play effect carrying the room's playback
        // URL.
        val play = effectsOf(watch, { watch.handleAction(com.mimeza.fromm.feature.live.screen.playback.OnLaunch(ids, false)) }, 1)
        assertEquals(listOf(Play(backend.server.url() + "playback/" + ids.second)), play)

        runBlocking { SendMessageFromHostUseCase(hostChat)(SendHostMessageParam(ids, "welcome")) }
        until<PlaybackState>(watch) { it.messages.map { m -> m.content } == listOf("welcome") }
        // The host mutes the viewer for three minutes, then freezes the chat while the mute lasts.
        runBlocking { MuteUserUseCase(hostChat)(MuteUserParam(ids, watch.stateFlow.value.liveRoom.guest.userId)) }
        until<PlaybackState>(watch) { it.isMuted }
        runBlocking { FreezeChatUseCase(hostChat)(FreezeChatParam(ids, true)) }
        // Both flags hold at once: the freeze does not clear the mute.
        until<PlaybackState>(watch) { it.isFreezeOn && it.isMuted }
        runBlocking { host.provideRepositoryProvider.get().closeLiveRoom(ids) }
        // Closing the room on the backend reaches the model as ENDED.
        until<PlaybackState>(watch) { it.liveState == LiveState.ENDED }
    }

    @Test
    fun hostGoesLiveThroughBroadcastViewModelHearsAViewerAndCloses() {
        val host = graphOf("hana", "hana-pass-1")
        val ids = "c-1" to createRoom(host)
        // The host's chat client is made last, so its handler hears the room.
        val viewerChat = graphOf("minsu", "minsu-pass-1").liveChatRepositoryProvider.get()
        val repo = host.provideRepositoryProvider.get()
        val chat = host.liveChatRepositoryProvider.get()
        val handler = host.provideBroadcastSessionHandlerProvider.get()
        // As ViewModelSwitchProvider builds it.
        val live = BroadcastViewModel(InitializeBroadcastUseCase(repo, chat, handler), h_2(chat), PublishBroadcastUseCase(repo, handler, AesCrypto("", "")), CloseLiveUseCase(repo, handler), SendMessageFromHostUseCase(chat), ReportUserUseCase(chat), DeleteMessageUseCase(chat), BanUserUseCase(chat), FreezeChatUseCase(chat), ReconnectBroadcastUseCase(handler), GetPreviousMessagesUseCase(chat), MuteUserUseCase(chat), UpdateLiveStateUseCase(chat), ExitLiveRoomUseCase(repo, chat))
        // The broadcast OnLaunch, named in full because the setup OnLaunch is imported.
        live.handleAction(com.mimeza.fromm.feature.live.screen.broadcast.OnLaunch(ids))
        until<BroadcastState>(live) { it.viewType == BroadcastState.ViewType.START }
        // The stream the preview's first surface builds, over the stand-in camera.
        val app = RuntimeEnvironment.getApplication()
        val camera = handler.rootEncoder
        // Attached after START and before PrimaryButtonAction, so the stream exists when the model
        // goes ON_AIR.
        camera.rtmpStream = RtmpCameraStream(app, RootEncoderConnectChecker(camera), CameraSource(app, CameraHelper.Facing.FRONT), camera.audioConfig)
        live.handleAction(PrimaryButtonAction)
        until<BroadcastState>(live) { it.viewType == BroadcastState.ViewType.ON_AIR }
        assertEquals("start", Store.INSTANCE.get("liveRooms/${ids.second}")!!["streamingType"])

        // Reaches the host's model because the host's chat client was made after the viewer's.
        runBlocking { viewerChat.sendArtiMessage(ids, "hi hana") }
        until<BroadcastState>(live) { it.messages.map { m -> m.content } == listOf("hi hana") }

        live.handleAction(Close)
        // Ended by the host, or by the room's live state that the close sets, whichever comes last.
        until<BroadcastState>(live) { it.viewType in listOf(BroadcastState.ViewType.EXPECTEDLY_END, BroadcastState.ViewType.ENDED) }
        // The second Close, on an end view, emits Finish.
        assertEquals(listOf(Finish.INSTANCE), effectsOf(live, { live.handleAction(Close) }, 1))
        val deadline = System.currentTimeMillis() + 5_000
        // endedAt arrives after the close; this polls every 20 ms for up to 5 s.
        while (Store.INSTANCE.get("liveRooms/${ids.second}")!!["endedAt"] == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(Store.INSTANCE.get("liveRooms/${ids.second}")!!["endedAt"] != null)
    }

    @Test
    fun accessCheckLeadsTheHostToSetUpWhoseRoomTheNextCheckJoins() {
        val host = graphOf("hana", "hana-pass-1")
        // As ViewModelSwitchProvider builds them.
        val access = AccessViewModel(CheckCreateLiveRoomUseCase(host.provideRepositoryProvider.get()), CheckJoinLiveRoomUseCase(host.provideRepositoryProvider.get()), MixpanelTracker(host.analyticsClientProvider.get(), 1))
        val setUp = SetUpViewModel(CreateLiveRoomUseCase(host.provideRepositoryProvider.get()))
        // With no live room yet for c-1, EnterRoom sends this entry to ToHost.
        val entry = FromCreate("c-1", "p.png", "Hana", false, false, listOf("channel"))
        assertEquals(listOf(ToHost), effectsOf(access, { access.handleAction(EnterRoom(entry)) }, 1))

        // OnLaunch fills the setup's fields before CreateRoom uses them to create the room and
        // emit ToBroadcast.
        val created = effectsOf(setUp, {
            setUp.handleAction(OnLaunch("Hana", "p.png", "Hello", false, false, listOf(Target.Channel)))
            setUp.handleAction(CreateRoom("c-1"))
        }, 1)
        // The new room's id is the second half of the pair that ToBroadcast carries.
        val roomId = (created.single() as ToBroadcast).channelAndLiveRoomId.second as String
        assertEquals("Hello", Store.INSTANCE.get("liveRooms/$roomId")!!["title"])

        // A fresh AccessViewModel, so this check starts from its initial state.
        val again = AccessViewModel(CheckCreateLiveRoomUseCase(host.provideRepositoryProvider.get()), CheckJoinLiveRoomUseCase(host.provideRepositoryProvider.get()), MixpanelTracker(host.analyticsClientProvider.get(), 1))
        // The same entry now leads to Enter with a FromJoin for the created room, and the model
        // keeps the channel and room pair.
        assertEquals(listOf(Enter(FromJoin("c-1", "", roomId, "p.png"))), effectsOf(again, { again.handleAction(EnterRoom(entry)) }, 1))
        assertEquals("c-1" to roomId, again.stateFlow.value.channelAndLiveRoomId)
    }
}

/** A graph signed in as the user, as the app holds it after sign-in. */
internal fun graphOf(username: String, password: String): SingletonComponentImpl {
    // Each call builds its own component, so every user gets a separate graph.
    val graph = ComponentManager(ApplicationModule(RuntimeEnvironment.getApplication())).generatedComponent() as SingletonComponentImpl
    graph.defaultFirebaseAppProvider.get()
    return graph.signIn(username, password)
}

internal fun createRoom(host: SingletonComponentImpl): String = runBlocking {
    // Asserting Hosting first stops any test that would reach this with a live room already open
    // on c-1.
    val check = CheckCreateLiveRoomUseCase(host.provideRepositoryProvider.get()).checkCreateLiveRoom(ChannelParam("c-1"))
    assertEquals(Hosting, check)
    // The cast fails the test if creation returned anything but success.
    val created = CreateLiveRoomUseCase(host.provideRepositoryProvider.get())(CreateLiveParam("c-1", "Hello", listOf(Target.Channel)))
    (created as LiveRoomSuccess).liveRoomId
}

/**
 * Polls the model's state cast to S, idling the main looper 10 ms per round, and fails after 10 s
 * with the last state in the message.
 */
internal fun <S> until(viewModel: BaseViewModel<*, *>, done: (S) -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    // The cast is unchecked, so a wrong S shows up as a ClassCastException inside done.
    @Suppress("UNCHECKED_CAST")
    while (!done(viewModel.stateFlow.value as S)) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        check(System.currentTimeMillis() < end) { "timed out in ${viewModel.stateFlow.value}" }
        // Gives work on other threads time between looper idles.
        Thread.sleep(10)
    }
}

/** Taps the composed node whose text is [label]. */
internal fun tap(activity: ComponentActivity, label: String) =
    nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        .config[SemanticsActions.OnClick].action!!.invoke()
