/*
 * Runs the host's broadcast path without UI. CreateLiveRoomUseCase opens a room, and
 * InitializeBroadcastUseCase prepares the session handler. An RTMP stream is then attached to the
 * handler's encoder with a known bitrate, and PublishBroadcastUseCase starts it. The test checks
 * the stored room size, stream URL and key, the bitrate adaptation, and that CloseLiveUseCase
 * detaches the stream and ends the room. The stream and bitrate must be set after initializing and
 * before publishing, because publishing uses them and the adaptation figures start from that rate.
 */
package com.mimeza.fromm.domain.live

import backend.BackendRule
import backend.Store
import com.mimeza.fromm.domain.live.models.PublishType
import com.mimeza.fromm.domain.live.models.RoomInfo.Target
import com.mimeza.fromm.domain.live.usecases.CloseLiveParam
import com.mimeza.fromm.domain.live.usecases.CloseLiveUseCase
import com.mimeza.fromm.domain.live.usecases.CreateLiveParam
import com.mimeza.fromm.domain.live.usecases.CreateLiveRoomUseCase
import com.mimeza.fromm.domain.live.usecases.InitializeBroadcastParam
import com.mimeza.fromm.domain.live.usecases.InitializeBroadcastUseCase
import com.mimeza.fromm.domain.live.usecases.InitializeSuccess
import com.mimeza.fromm.domain.live.usecases.LiveRoomSuccess
import com.mimeza.fromm.domain.live.usecases.PublishBroadcastUseCase
import com.mimeza.fromm.domain.live.usecases.PublishTypeParam
import com.mimeza.fromm.domain.live.usecases.RoomSuccess
import com.mimeza.fromm.feature.live.utils.rootencoder.RootEncoderConnectChecker
import com.pedro.encoder.input.video.CameraHelper
import com.pedro.library.rtmp.CameraSource
import com.pedro.library.rtmp.RtmpCameraStream
import crypto.AesCrypto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A host goes live through the broadcast use cases on the app graph and ends the live. */
@RunWith(RobolectricTestRunner::class)
class BroadcastTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun hostGoesLiveStreamsToTheRoomsUrlAndEnds() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val graph = graphOf("hana", "hana-pass-1")
        val repo = graph.provideRepositoryProvider.get()
        // The cast fails the test here if room creation returned anything but success.
        val roomId = (CreateLiveRoomUseCase(repo)(CreateLiveParam("c-1", "Hello", listOf(Target.Channel))) as LiveRoomSuccess).liveRoomId
        val ids = "c-1" to roomId

        val handler = graph.provideBroadcastSessionHandlerProvider.get()
        // Initialization runs before any stream exists on the encoder.
        val init = InitializeBroadcastUseCase(repo, graph.liveChatRepositoryProvider.get(), handler)(InitializeBroadcastParam("c-1", roomId, false))
        assertTrue(init is InitializeSuccess)
        // The stream the preview's first surface builds (RootEncoderSurfaceCallback), over the stand-in camera.
        val camera = handler.rootEncoder
        val stream = RtmpCameraStream(app, RootEncoderConnectChecker(camera), CameraSource(app, CameraHelper.Facing.FRONT), camera.audioConfig)
        camera.rtmpStream = stream
        // The rate that the weak readings below are measured against (90% of it is 3,600,000).
        camera.videoBitrate = 4_000_000

        val live = PublishBroadcastUseCase(repo, handler, AesCrypto("", "")).publishBroadcast(PublishTypeParam(ids, PublishType.START)) as RoomSuccess
        val room = Store.INSTANCE.get("liveRooms/$roomId")!!
        // The stored room size is 1080 by 1920.
        assertEquals(listOf(1080, 1920), listOf((room["width"] as Number).toInt(), (room["height"] as Number).toInt()))
        // The client's URL is the room's stream URL with /alive appended.
        assertEquals(live.liveRoom.streamUrl + "/alive", stream.rtmpClient.url)
        val key = live.liveRoom.host.userId
        // The expected value is AesCrypto.encrypt given the host's user id for all three
        // arguments.
        assertEquals(AesCrypto.encrypt(key, key, key), stream.rtmpClient.g.l)
        assertTrue(stream.g && stream.b().running)
        assertEquals("start", room["streamingType"])

        // Five weak readings (averaging to 1,937,500, under 90% of the rate) bring the encoder down to 80% of the average.
        repeat(5) { RootEncoderConnectChecker(camera).onNewBitrate(2_000_000) }
        // 80% of 1,937,500 is 1,550,000, and the same figure must also reach the codec's last
        // parameters, not just the stream's field.
        assertEquals(1_550_000, stream.b().bitrate)
        assertEquals(1_550_000, stream.b().codec.lastParameters.getInt("video-bitrate"))

        CloseLiveUseCase(repo, handler)(CloseLiveParam(ids))
        // Closing detaches the stream at once, while endedAt on the backend comes later, hence the
        // poll.
        assertNull(camera.rtmpStream)
        val until = System.currentTimeMillis() + 5_000
        // Polls every 20 ms for up to 5 s; the assertion after it fails if time ran out.
        while (Store.INSTANCE.get("liveRooms/$roomId")!!["endedAt"] == null && System.currentTimeMillis() < until) Thread.sleep(20)
        assertTrue(Store.INSTANCE.get("liveRooms/$roomId")!!["endedAt"] != null)
    }
}
