package com.mimeza.fromm.data.star.repositories

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.Store
import cache.CacheManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.mimeza.fromm.data.datasource.db.dao.arti.StarChatDao
import com.mimeza.fromm.data.datasource.db.dao.arti.SyncDao
import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao
import com.mimeza.fromm.data.datasource.network.body.SignInError
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.data.datasource.network.legacy.arti.StarApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import crypto.AesCrypto
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import translationrepository.TranslationRepository

/** A star's chat sent through ChatRepositoryImpl reaches the store and its Firestore listener. */
@RunWith(RobolectricTestRunner::class)
class StarChatTest {
    private lateinit var backend: Backend
    private lateinit var repository: ChatRepositoryImpl

    // The send and listen paths never reach the Room DAOs or the translation service.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T

    @Before
    fun start() = runBlocking {
        Store.INSTANCE.clear()
        backend = Backend.start(0)
        backend.pointAppHere()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val options = FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("fromm").setApiKey("k").build()
        FirebaseApp.clearInstancesForTest()
        val default = FirebaseApp.initializeApp(context, options)
        val secondary = FirebaseApp.initializeApp(context, options, "secondary")

        val uuid = "5f0c7c1e-3b1a-4d7e-9a51-1c2f3e4d5a6b"
        val auth = RetrofitFactory.create(backend.url(), emptyList()).create(AuthApiService::class.java)
        val signIn = auth.signIn(uuid, SignInRequest("hana", AesCrypto.encrypt("hana-pass-1", uuid, uuid), uuid, "arti-app", true))
            .toResult(SignInError::convert) as ApiResult.Success
        val tokens = TokenStorage().apply { setToken(signIn.data!!.accessToken, signIn.data!!.expiresIn, "hana") }
        val starApi = RetrofitFactory.create(backend.url(), listOf(HeaderInterceptor(tokens, "star-1.25.0")))
            .create(StarApiService::class.java)
        repository = ChatRepositoryImpl(
            starApi, unused<StarChatDao>(), unused<SyncDao>(), CacheManager(), unused<TranslationDao>(),
            default, secondary, unused<TranslationRepository>()
        )
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun sentChatLandsInTheStoreAndTheListenerHearsIt() = runBlocking {
        val sent = repository.sendChatMessage("text", "hi fans", "", "", null, false).first()!!

        assertEquals("hi fans", Store.INSTANCE.get("stars/100/starChats/${sent.id}")!!["content"])
        val heard = withTimeout(5_000) {
            repository.getStarChats("100", null, 0).first { list -> list.any { it.id == sent.id } }
        }
        assertEquals("hi fans", heard.first { it.id == sent.id }.content)
    }
}
