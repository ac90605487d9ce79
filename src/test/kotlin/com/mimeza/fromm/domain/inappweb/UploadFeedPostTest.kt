/*
 * Uploads feed posts end to end and reads the results back from the backend rule's Store. A
 * signed-in graph from the Robolectric app supplies the feed repository that UploadFeedPostUseCase
 * wraps. The text tests cover an accepted post, a refused forbidden word, and the daily cap set in
 * config/app. The video test drives InAppBrowserViewModel through actions, in order: open the post
 * sheet, pick media, set the text, post. It reads the stored post only after the sheet has closed.
 */
package com.mimeza.fromm.domain.inappweb

import android.graphics.Bitmap
import app.lifecycle.MixpanelTracker
import backend.BackendRule
import backend.DeviceCodecs
import backend.until
import com.google.firebase.auth.internal.h_2
import com.mimeza.fromm.core.platform.media.VideoItem
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserViewModel
import com.mimeza.fromm.feature.inappweb.browser.MediaPickedHandler
import com.mimeza.fromm.feature.inappweb.browser.OnClickPost
import com.mimeza.fromm.feature.inappweb.browser.OpenPostFanFeed
import com.mimeza.fromm.feature.inappweb.browser.PostContentChanged
import java.net.URL
import org.junit.Assert.assertArrayEquals
import resource.ResourceWrapper
import backend.signIn
import backend.Store
import com.mimeza.fromm.domain.inappweb.usecases.FeedPostParam
import com.mimeza.fromm.domain.inappweb.usecases.HasForbiddenWord
import com.mimeza.fromm.domain.inappweb.usecases.UploadAccepted
import com.mimeza.fromm.domain.inappweb.usecases.UploadFeedPostUseCase
import com.mimeza.fromm.domain.inappweb.usecases.UploadRejected
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.SingletonComponentImpl
import feed.FeedPost
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A feed post goes through the graph's feed repository to POST /feed/posts; one with a picked video goes through the browser's model and LiTr first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class UploadFeedPostTest {
    /**
     * Gives each test the backend whose server URL and Store documents the assertions read.
     */
    @get:Rule val backend = BackendRule()
    private lateinit var upload: UploadFeedPostUseCase
    private lateinit var graph: SingletonComponentImpl

    @Before
    fun start() {
        // The Config's GraphApp is the running application, so its component casts to
        // SingletonComponentImpl; signIn returns the graph every test builds from.
        graph = ((RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl)
            .signIn("hana", "hana-pass-1")
        // As ViewModelSwitchProvider builds it for the in-app browser.
        upload = UploadFeedPostUseCase(graph.feedRepositoryProvider.get())
    }

    /**
     * One blocking upload to channel c-1 as a post open to all (isMembershipOnly false), returning
     * the use case's result type.
     */
    private fun post(text: String) = runBlocking { upload(FeedPostParam(FeedPost(channelId = "c-1", content = text, isMembershipOnly = false))) }

    @Test
    fun aPostReachesTheChannelAndAForbiddenWordIsRefused() {
        assertEquals(UploadAccepted, post("Hello fans"))
        // The refusal names the matched word, and only the first post shows up in the channel's
        // posts below.
        assertEquals(HasForbiddenWord("forbidden"), post("a forbidden text"))
        val posts = Store.INSTANCE.documentsOf("channels/c-1/posts")
        assertEquals(listOf("Hello fans"), posts.map { Store.INSTANCE.get(it)["content"] })
    }

    @Test
    fun postsOverTheDailyLimitAreRejected() {
        // Map plus keeps the existing config keys and adds maxPostsPerDay; with a cap of 1, the
        // second post is rejected.
        Store.INSTANCE.put("config/app", Store.INSTANCE.get("config/app") + mapOf("maxPostsPerDay" to 1))
        assertEquals(UploadAccepted, post("first"))
        assertEquals(UploadRejected, post("second"))
    }

    @Test
    @Config(shadows = [DeviceCodecs::class])
    fun aPostWithAPickedVideoReachesTheChannelWithTheCompressedVideo() {
        // As ViewModelSwitchProvider builds the in-app browser's model.
        val model = InAppBrowserViewModel(graph.videoCompressorProvider.get(), graph.appFeatureProvider.get(), h_2(graph.inAppWebRepositoryProvider.get()),
            ResourceWrapper(graph.resourceRepositoryProvider.get()), upload, MixpanelTracker(graph.analyticsClientProvider.get(), 1))
        model.handleAction(OpenPostFanFeed("c-1", false, false))
        // Index times 7 truncated to a byte (index 3 gives 21), so the pattern must come back byte
        // for byte from the stored mediaUrl.
        val samples = ByteArray(2000) { (it * 7).toByte() }
        // Builds a video from these samples through the DeviceCodecs shadow that this test's
        // Config installs.
        val uri = DeviceCodecs.video(RuntimeEnvironment.getApplication(), 3000, samples)
        // As the media picker hands the picked video, its thumbnail and whole seconds to the route's handler.
        MediaPickedHandler(model)(VideoItem(uri, uri.path!!, Bitmap.createBitmap(36, 36, Bitmap.Config.ARGB_8888), 3), "")
        // Both 6s equal the length of "A clip".
        model.handleAction(PostContentChanged("A clip", 6, 6))
        model.handleAction(OnClickPost)
        // The sheet closing is the signal that the upload has ended, so the Store is read only
        // after it.
        until { !model.state.value.isPostVisible }
        val post = Store.INSTANCE.get(Store.INSTANCE.documentsOf("channels/c-1/posts").single())
        // mediaRunningTime may come back as any Number, so it is compared as an Int; 3 is the
        // whole seconds given to VideoItem.
        assertEquals(listOf("A clip", "video", 3), listOf(post["content"], post["mediaType"], (post["mediaRunningTime"] as Number).toInt()))
        assertArrayEquals(samples, URL(post["mediaUrl"].toString()).readBytes())
        assert(post["thumbnailUrl"].toString().startsWith(backend.server.url() + "resources/"))
    }
}
