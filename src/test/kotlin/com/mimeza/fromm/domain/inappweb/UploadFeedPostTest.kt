package com.mimeza.fromm.domain.inappweb

import backend.BackendRule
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

/** Job 24: a feed post goes through the graph's feed repository to POST /feed/posts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class UploadFeedPostTest {
    @get:Rule val backend = BackendRule()
    private lateinit var upload: UploadFeedPostUseCase

    @Before
    fun start() {
        val graph = ((RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl)
            .signIn("hana", "hana-pass-1")
        // As ViewModelSwitchProvider builds it for the in-app browser.
        upload = UploadFeedPostUseCase(graph.feedRepositoryProvider.get())
    }

    private fun post(text: String) = runBlocking { upload(FeedPostParam(FeedPost(channelId = "c-1", content = text, isMembershipOnly = false))) }

    @Test
    fun aPostReachesTheChannelAndAForbiddenWordIsRefused() {
        assertEquals(UploadAccepted, post("Hello fans"))
        assertEquals(HasForbiddenWord("forbidden"), post("a forbidden text"))
        val posts = Store.INSTANCE.documentsOf("channels/c-1/posts")
        assertEquals(listOf("Hello fans"), posts.map { Store.INSTANCE.get(it)["content"] })
    }

    @Test
    fun postsOverTheDailyLimitAreRejected() {
        Store.INSTANCE.put("config/app", Store.INSTANCE.get("config/app") + mapOf("maxPostsPerDay" to 1))
        assertEquals(UploadAccepted, post("first"))
        assertEquals(UploadRejected, post("second"))
    }
}
