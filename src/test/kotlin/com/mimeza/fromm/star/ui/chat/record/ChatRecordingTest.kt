/*
 * Drives the chat room's audio recording screen from end to end under Robolectric. Each test signs
 * in as a star, opens the room in ChatActivity and reaches ChatRecordingFragment through the input
 * panel's plus and audio buttons. Robolectric records a started service but does not run it, so
 * the tests build AudioRecorderService from the intent the screen sent, write the file it records
 * into and register that file's duration with the media shadows. The main path uploads the
 * recording, waits for it in the backend store and in the chat manager's flow, and plays it from
 * its list row. The other tests cover the five-minute limit, a failed upload and a recorder that
 * cannot start, and each of these must close the recording screen.
 */
package com.mimeza.fromm.star.ui.chat.record

import android.Manifest
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.chat.model3.SendAudio
import backend.BackendRule
import backend.Store
import backend.signIn
import backend.until
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.StarApplication
import com.mimeza.fromm.star.model.ChatMessage.SendAudio.PlayingState
import com.mimeza.fromm.star.service.AudioRecorderService
import com.mimeza.fromm.star.ui.chat.ChatActivity
import com.mimeza.fromm.star.ui.chat.common.ChatSendAudioViewHolder
import com.mimeza.fromm.star.ui.chat.room.ChatRoomFragment
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Record in the room's recording screen, send the recording as an audio message and play it. */
@RunWith(RobolectricTestRunner::class)
class ChatRecordingTest {
    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    private val app = RuntimeEnvironment.getApplication() as StarApplication
    /**
     * Set by openRecordingScreen, so that method must run before any test reads host. Tests read
     * it to check whether a ChatRecordingFragment is still among the nav host's children.
     */
    private lateinit var host: NavHostFragment

    /** Opens the star's room in ChatActivity and its recording screen through the room's media panel. */
    private fun openRecordingScreen(): ChatRecordingFragment {
        // Sign-in, the star flag, the RECORD_AUDIO grant and the chat load all happen before the
        // activity is built, so the room opens with all of them in place.
        val graph = (app.generatedComponent() as SingletonComponentImpl).signIn("hana", "hana-pass-1")
        graph.cacheManagerProvider.get().isStar = true
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Loads chats on an IO scope that outlives the activity. The main test later reads
        // chatsByStarIdFlow from this same manager.
        graph.chatManagerImplProvider.get().load(CoroutineScope(SupervisorJob() + Dispatchers.IO))
        // Star id 100 matches the store path stars/100/starChats and the flow key that the first
        // test checks.
        val activity = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(app, ChatActivity::class.java).putExtra("star_id", "100")).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.chatNavHost) as NavHostFragment
        val room = host.childFragmentManager.primaryNavigationFragment as ChatRoomFragment
        // The plus tap comes first because the audio button sits in the media panel that this tap
        // opens.
        room.binding.input.imgPlus.performClick()
        room.binding.input.imgAudio.performClick()
        lateinit var screen: ChatRecordingFragment
        // Navigation runs asynchronously, so this polls until exactly one recording fragment
        // exists and its view is created. The predicate captures the fragment into screen as it
        // goes.
        until { host.childFragmentManager.fragments.filterIsInstance<ChatRecordingFragment>().singleOrNull()?.also { screen = it }?.view != null }
        return screen
    }

    @Test
    fun aRecordingMadeByTheRunIsUploadedShowsAsAnAudioMessageAndPlays() {
        val screen = openRecordingScreen()
        val chats = (app.generatedComponent() as SingletonComponentImpl).chatManagerImplProvider.get()
        // imgStop becoming visible shows that recording has begun.
        screen.binding.imgRecord.performClick()
        until { screen.binding.imgStop.visibility == View.VISIBLE }
        // The intent the screen used to start the service. The service is built with this same
        // intent, so it gets the file_path extra.
        val start = shadowOf(app).nextStartedService
        val recorder = Robolectric.buildService(AudioRecorderService::class.java, start).create().startCommand(0, 1)
        // The microphone is the device: the recording is a file this run writes where the service records.
        val path = start.getStringExtra("file_path")!!
        // Writes 4096 bytes whose values repeat 0 to 255 (index 256 wraps to 0), so the upload
        // finds a non-empty file at the path the service was given.
        File(path).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(4096) { it.toByte() })
        // Registers 3000 ms for that path. The message later reports runningTime 3, so the
        // duration is kept in whole seconds.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(path)), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        Thread.sleep(1100) // a stop within the first second is ignored
        screen.binding.imgStop.performClick()
        // imgPlay showing means recording has stopped and the preview is ready. Only then is the
        // service destroyed.
        until { screen.binding.imgPlay.visibility == View.VISIBLE }
        recorder.destroy()
        // The preview plays the recording.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(path)), ShadowMediaPlayer.MediaInfo(3000, 0))
        screen.binding.imgPlay.performClick()
        until { screen.binding.imgPause.visibility == View.VISIBLE }

        // Tapping the control area sends the recording. The test then waits for a document of type
        // sound under the star's chats in the store.
        screen.binding.controlArea.performClick()
        until { Store.INSTANCE.documentsOf("stars/100/starChats").any { Store.INSTANCE.get(it)!!["type"] == "sound" } }
        // Sent, the recording screen closes.
        until { host.childFragmentManager.fragments.none { it is ChatRecordingFragment } }
        // Null until the message arrives, and also null if more than one SendAudio is present,
        // because of singleOrNull.
        val audio = { chats.chatsByStarIdFlow.value["100"].orEmpty().filterIsInstance<SendAudio>().singleOrNull() }
        until { audio() != null }
        // The 3000 ms registered above arrives here as 3.
        assertEquals(3L, audio()!!.runningTime)

        val list = (host.childFragmentManager.primaryNavigationFragment as ChatRoomFragment).binding.rvChat
        // The list lays out on frames, so each look lets the clock run a frame.
        val row = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ChatSendAudioViewHolder>().singleOrNull() }
        // The same three seconds, shown as mm:ss in the row.
        until { row()?.let { (it.binding.durationText as TextView).text.toString() == "00:03" } == true }
        // The row plays from the uploaded url, not from the local path, so that source needs media
        // info of its own.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio()!!.url), ShadowMediaPlayer.MediaInfo(3000, 0))
        row()!!.binding.imgPlay.performClick()
        until { audio()!!.playingState == PlayingState.PLAYING }
    }

    @Test
    fun aRecordingThatRunsItsFiveMinutesStopsTheRecorder() {
        val screen = openRecordingScreen()
        screen.binding.imgRecord.performClick()
        until { screen.binding.imgStop.visibility == View.VISIBLE }
        Thread.sleep(1100) // a stop within the first second of the wall clock is ignored
        // Advancing the main looper by five minutes reaches the recording's time limit. The test
        // then waits for the service to be stopped with the stop_recording action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        until { shadowOf(app).nextStoppedService?.action == "stop_recording" }
    }

    @Test
    fun aFailedUploadClosesTheRecordingScreenAndSaysWhy() {
        val activity = openRecordingScreen().requireActivity() as ChatActivity
        val errors = mutableListOf<Any>()
        // The collector is attached before the upload is called, so the error it emits is not
        // missed.
        activity.viewModel.errorsFlow.onEach { errors += it }.launchIn(activity.lifecycleScope)
        // The recording is gone before its upload reads it.
        activity.uploadAudio(3, File(app.cacheDir, "gone.m4a").path)
        // Both must hold: an error has reached the flow, and the recording screen is gone.
        until { errors.isNotEmpty() && host.childFragmentManager.fragments.none { it is ChatRecordingFragment } }
    }

    @Test
    fun aRecorderThatCannotStartClosesTheRecordingScreen() {
        openRecordingScreen()
        // Started with no file to record into, the service reports recording_error and stops.
        Robolectric.buildService(AudioRecorderService::class.java, Intent(app, AudioRecorderService::class.java)).create().startCommand(0, 1)
        // The screen reacts to the service's report by closing, which shows in the nav host's
        // children.
        until { host.childFragmentManager.fragments.none { it is ChatRecordingFragment } }
    }
}
