package com.mimeza.fromm.domain.inappweb

import backend.Backend
import backend.Store
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.domain.inappweb.usecases.FeedPostParam
import com.mimeza.fromm.domain.inappweb.usecases.HasForbiddenWord
import com.mimeza.fromm.domain.inappweb.usecases.UploadAccepted
import com.mimeza.fromm.domain.inappweb.usecases.UploadFeedPostUseCase
import com.mimeza.fromm.domain.inappweb.usecases.UploadRejected
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.SingletonComponentImpl
import crypto.AesCrypto
import feed.FeedPost
import kotlinx.coroutines.runBlocking
import org.junit.After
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
    private lateinit var backend: Backend
    private lateinit var upload: UploadFeedPostUseCase

    @Before
    fun start() = runBlocking {
        Store.INSTANCE.clear()
        backend = Backend.start(0)
        backend.pointAppHere()
        val graph = (RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl
        val uuid = "5f0c7c1e-3b1a-4d7e-9a51-1c2f3e4d5a6b"
        val request = SignInRequest("hana", AesCrypto.encrypt("hana-pass-1", uuid, uuid), uuid, "arti-app", true)
        val body = graph.authApiServiceProvider.get().signIn(uuid, request).data!!
        graph.tokenStorageProvider.get().setToken(body.accessToken, 3600, "hana")
        // As ViewModelSwitchProvider builds it for the in-app browser.
        upload = UploadFeedPostUseCase(graph.feedRepositoryProvider.get())
    }

    @After
    fun stop() = backend.stop()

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
