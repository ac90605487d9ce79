/*
 * Runs ChatActivity's screens in the GraphApp application against a BackendRule backend shared by
 * the class, signing in and opening star 100's room in every test. Tests press the room's buttons,
 * answer the picker through the shadow activity's result and follow the nav host's current
 * fragment, using until to poll for each change. Results are read from Store's stars/100/starChats
 * documents, from the room's list rows and from the view model's flows. Because the backend
 * outlives each test, two tests delete the messages they add.
 */
package com.mimeza.fromm.star.ui.chat

import android.util.Size
import com.mimeza.fromm.core.platform.media.Compressed
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendRule
import backend.Store
import backend.openChat
import backend.nodes
import backend.signIn
import backend.until
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.ui.chat.gallery.ChatGalleryFragment
import com.mimeza.fromm.star.ui.chat.image.ChatImageFragment
import com.mimeza.fromm.star.ui.chat.room.ChatRoomFragment
import com.mimeza.fromm.star.ui.chat.uploadimage.UploadImageFragment
import com.mimeza.fromm.star.ui.chat.uploadvideo.UploadVideoFragment
import com.mimeza.fromm.star.ui.chat.video.ChatVideoFragment
import android.widget.TextView
import android.media.MediaMetadataRetriever
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import backend.DeviceCodecs
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.robolectric.shadows.util.DataSource
import androidx.navigation.fragment.findNavController
import java.io.File
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An image picked in the room goes through the upload screen to the backend and back into the room as a message; a failed upload is retried from the state under the list; a picked video goes through LiTr (over the device's codecs, DeviceCodecs) to the backend and into the room, one over 301 s is refused; the gallery lists the room's media and opens one in the viewer; a video row opens the video viewer, which plays through ACTION_VIEW. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class ChatMediaTest {
    /**
     * One backend for the whole class, in place before GraphApp's graph is first built in
     * openRoom.
     */
    companion object {
        @ClassRule @JvmField val backend = BackendRule()
    }

    private fun openRoom(): ChatActivity {
        val graph = ((RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl).signIn("hana", "hana-pass-1")
        graph.cacheManagerProvider.get().isStar = true
        return openChat(graph).get()
    }

    /**
     * The chat screens are children of the nav host, and primaryNavigationFragment there is the
     * current destination.
     */
    private fun navHost(activity: ChatActivity) = activity.supportFragmentManager.findFragmentById(R.id.chatNavHost)!!.childFragmentManager

    /** The room's video button, the picker (the device) answering with [uri], and the upload screen's send. */
    private fun sendVideo(activity: ChatActivity, uri: Uri) {
        val navHost = navHost(activity)
        val room = navHost.primaryNavigationFragment as ChatRoomFragment
        // The plus button shows the attach options; the video option then launches the picker for
        // a result.
        room.binding.input.imgPlus.performClick()
        room.binding.input.imgVideo.performClick()
        until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Delivers RESULT_OK with uri as data to the very request the picker was started with.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        until { navHost.primaryNavigationFragment is UploadVideoFragment }
        (navHost.primaryNavigationFragment as UploadVideoFragment).binding.toolbar.rightAction.rightText.performClick()
    }

    @Test
    fun aPickedImageIsSentFromTheUploadScreenAndShowsInTheRoom() {
        val activity = openRoom()
        val app = activity.application
        val navHost = navHost(activity)
        val room = navHost.primaryNavigationFragment as ChatRoomFragment

        // The photo picker is the device: it answers with a photo the run made.
        val photo = File(app.cacheDir, "picked.png")
        // A 40 by 30 ARGB bitmap saved as PNG gives the upload a real, readable image file.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        room.binding.input.imgPlus.performClick()
        room.binding.input.imgImage.performClick()
        until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        until { navHost.primaryNavigationFragment is UploadImageFragment }
        val upload = navHost.primaryNavigationFragment as UploadImageFragment
        // Send is a Compose node: nodes walks the view's semantics, and the first node whose Text
        // includes Send is clicked through its OnClick action.
        val send = { nodes(upload.requireView()).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Send" } } }
        until { send() != null }
        send()!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Only image messages count, so other messages already in the room never satisfy the wait.
        val images = { Store.INSTANCE.documentsOf("stars/100/starChats").map { Store.INSTANCE.get(it)!! }.filter { it["type"] == "image" } }
        until { images().isNotEmpty() }
        // The stored content is a backend resources URL, showing the file was uploaded rather than
        // referenced by its local path.
        assert((images().single()["content"] as String).contains("/resources/"))
        // A row with img_photo in the room's list shows that the sent message came back into the
        // room.
        until { navHost.primaryNavigationFragment is ChatRoomFragment && room.view != null &&
            (0 until room.binding.rvChat.childCount).any { room.binding.rvChat.getChildAt(it).findViewById<android.view.View>(R.id.img_photo) != null } }
        // The upload state under the list tells it was sent.
        until { (room.binding.uploadState.L as TextView).text == "1 sent" && room.binding.uploadState.s.visibility == View.VISIBLE }
    }

    @Test
    fun aFailedUploadOffersARetryThatSendsIt() {
        val activity = openRoom()
        val state = (navHost(activity).primaryNavigationFragment as ChatRoomFragment).binding.uploadState
        // The picked photo can't be read yet: the upload fails and the state under the list offers a retry.
        val photo = File(activity.cacheDir, "later.png")
        // The file does not exist yet when uploadImages runs, so the read fails; it is written
        // only after the failed state shows.
        activity.viewModel.uploadImages(listOf(photo.path))
        until { (state.L as TextView).text == "1 failed to upload" && state.c.visibility == View.VISIBLE }
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        state.retry.performClick()
        until { (state.L as TextView).text == "1 sent" && state.c.visibility == View.GONE }
        // The other tests share the backend: the sent image goes.
        Store.INSTANCE.documentsOf("stars/100/starChats").filter { Store.INSTANCE.get(it)!!["type"] == "image" }.forEach { Store.INSTANCE.delete(it) }
    }

    @Test
    fun theGalleryListsTheRoomsMedia() {
        // A ready-made image message with backend resource URLs gives the gallery one item without
        // any upload.
        Store.INSTANCE.put("stars/100/starChats/g1", mutableMapOf<String, Any>("starId" to "100", "userType" to "star", "createdAt" to Date(),
            "type" to "image", "content" to "${backend.server.url()}resources/g1/p.png", "thumbnail" to "${backend.server.url()}resources/g1/t.png",
            "deleted" to false, "existReply" to false, "code" to "g1"))
        val activity = openRoom()
        val navHost = navHost(activity)
        (navHost.primaryNavigationFragment as ChatRoomFragment).findNavController().navigate(R.id.action_chatRoomFragment_to_chatMediaListFragment)
        until { navHost.primaryNavigationFragment is ChatGalleryFragment }
        val grid = (navHost.primaryNavigationFragment as ChatGalleryFragment).binding.recyclerView
        until { grid.childCount > 0 }
        // A hidden group_video marks the first cell as an image rather than a video.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById<View>(R.id.group_video)!!.visibility)
        // A tapped image opens in the viewer.
        grid.getChildAt(0).performClick()
        until { navHost.primaryNavigationFragment is ChatImageFragment }
    }

    @Test
    fun aVideoOverThe301SecondLimitIsRefusedItsUploadClosesWithNoErrorAndNothingIsSent() {
        val activity = openRoom()
        // The file's 64 zero bytes don't matter; only the duration registered below is checked.
        val video = File(activity.cacheDir, "long.mp4").apply { writeBytes(ByteArray(64)) }
        val uri = Uri.fromFile(video)
        // 302000 ms is 302 s, one second past the 301 s limit.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "302000")
        val errors = mutableListOf<Any>()
        // Collected on the activity's scope so that every emission during the send is kept, not
        // only the latest.
        activity.viewModel.errorsFlow.onEach { errors += it }.launchIn(activity.lifecycleScope)
        val states = mutableListOf<Any>()
        activity.viewModel.uploadStateFlow.onEach { states += it }.launchIn(activity.lifecycleScope)
        val videos = { Store.INSTANCE.documentsOf("stars/100/starChats").filter { Store.INSTANCE.get(it)!!["type"] == "video" } }
        val before = videos()
        // The video picker is the device: it answers with that file; the upload screen sends it.
        sendVideo(activity, uri)
        // The upload opened, then the room's screen closed it on the refusal.
        until { states.any { it is uploadstate.UploadInProgress } && activity.viewModel.uploadStateFlow.value == uploadstate.Idle }
        val room = navHost(activity).primaryNavigationFragment as ChatRoomFragment
        assertEquals(View.GONE, room.binding.uploadState.b.visibility)
        assertEquals(emptyList<Any>(), errors)
        // The list of video documents is unchanged, so nothing reached the backend.
        assertEquals(before, videos())
    }

    @Test
    fun aCompressedVideoWhoseUploadFailsOffersARetry() {
        val activity = openRoom()
        val gone = File(activity.cacheDir, "gone.mp4").path
        // The compressed file is gone before its upload reads it.
        uploadVideoResultCallback(activity.viewModel, Uri.parse("content://picked/1"))(Compressed(gone, 4000, Size(16, 16), gone), null)
        until { activity.viewModel.uploadStateFlow.value is uploadstate.MediaUploadRetryEvent }
    }

    @Test
    @Config(shadows = [DeviceCodecs::class])
    fun aPickedVideoUnderTheLimitIsCompressedUploadedAndShowsInTheRoom() {
        val activity = openRoom()
        // 3000 bytes counting 0 to 255 and wrapping, so the byte-for-byte comparison below catches
        // any loss or reordering.
        val samples = ByteArray(3000) { it.toByte() }
        // The 4000 is the video's length in milliseconds; it shows up below as runningTime 4 and
        // as 0:04 in the row.
        val uri = DeviceCodecs.video(activity, 4000, samples)
        val navHost = navHost(activity)
        val room = navHost.primaryNavigationFragment as ChatRoomFragment
        sendVideo(activity, uri)

        val videos = { Store.INSTANCE.documentsOf("stars/100/starChats").map { Store.INSTANCE.get(it)!! }.filter { it["type"] == "video" } }
        until { videos().isNotEmpty() }
        // runningTime is stored in whole seconds: 4000 ms becomes 4.
        assertEquals(4L, (videos().single()["runningTime"] as Number).toLong())
        // The uploaded video is what LiTr wrote: the track's frames through decoder, renderer and encoder.
        assertArrayEquals(samples, URL(videos().single()["content"] as String).readBytes())
        val row = { (0 until room.binding.rvChat.childCount).map { room.binding.rvChat.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.tv_running_time) != null } }
        until { navHost.primaryNavigationFragment is ChatRoomFragment && room.view != null && row() != null }
        // 4 s is shown as minutes and seconds, 0:04.
        assertEquals("0:04", row()!!.findViewById<TextView>(R.id.tv_running_time)!!.text.toString())
    }

    @Test
    fun aVideoRowOpensTheVideoViewerWhichPlaysItThroughActionView() {
        // runningTime 42 must show as 0:42 in the room's row.
        Store.INSTANCE.put("stars/100/starChats/v1", mutableMapOf<String, Any>("starId" to "100", "userType" to "star", "createdAt" to Date(),
            "type" to "video", "content" to "${backend.server.url()}resources/v1/v.mp4", "thumbnail" to "${backend.server.url()}resources/v1/t.png",
            "runningTime" to 42L, "deleted" to false, "existReply" to false, "code" to "v1"))
        // finally removes v1 even when an assertion fails, since the backend outlives this test.
        try {
            val activity = openRoom()
            val navHost = navHost(activity)
            val room = navHost.primaryNavigationFragment as ChatRoomFragment
            val row = { (0 until room.binding.rvChat.childCount).map { room.binding.rvChat.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.tv_running_time) != null } }
            until { row() != null }
            assertEquals("0:42", row()!!.findViewById<TextView>(R.id.tv_running_time)!!.text.toString())
            row()!!.findViewById<View>(R.id.img_photo)!!.performClick()
            until { navHost.primaryNavigationFragment is ChatVideoFragment }
            (navHost.primaryNavigationFragment as ChatVideoFragment).binding.buttonPlay.performClick()
            val play = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, play.action)
            assertEquals("video/*", play.type)
            // The URL handed to the player is the stored content with a Policy query parameter
            // added.
            assert(play.data.toString().startsWith("${backend.server.url()}resources/v1/v.mp4?Policy="))
        } finally {
            Store.INSTANCE.delete("stars/100/starChats/v1")
        }
    }
}
