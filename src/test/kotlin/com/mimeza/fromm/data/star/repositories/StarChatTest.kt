/*
 * Builds ChatRepositoryImpl by hand from a signed-in StarApiService, a new CacheManager and two
 * FirebaseApp instances (the default one and "secondary"). Proxies that throw on any call stand in
 * for the DAOs and the translation repository. The send test checks the store record, then waits
 * until getStarChats emits a list holding the new chat. The reply test waits for both replies
 * under chat "1" and compares their fan ids and translations.
 */
package com.mimeza.fromm.data.star.repositories

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.component.ComponentManager
import backend.BackendRule
import backend.Store
import backend.signIn
import cache.CacheManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.mimeza.fromm.data.datasource.db.dao.arti.StarChatDao
import com.mimeza.fromm.data.datasource.db.dao.arti.SyncDao
import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao
import com.mimeza.fromm.star.ApplicationModule
import com.mimeza.fromm.star.SingletonComponentImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import translationrepository.TranslationRepository

/**
 * A star's chat sent through ChatRepositoryImpl reaches the store and its Firestore listener; fan replies read from the
 * store keep their fans' ids and translations.
 */
@RunWith(RobolectricTestRunner::class)
class StarChatTest {
    @get:Rule
    val backend = BackendRule()
    private lateinit var repository: ChatRepositoryImpl

    // The send and listen paths never reach the Room DAOs or the translation service.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T

    @Before
    fun start() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val options = FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("fromm").setApiKey("k").build()
        // Dropping apps left from earlier tests lets initializeApp create the default app and
        // "secondary" again without a name clash.
        FirebaseApp.clearInstancesForTest()
        val default = FirebaseApp.initializeApp(context, options)
        val secondary = FirebaseApp.initializeApp(context, options, "secondary")

        val graph = ComponentManager(ApplicationModule(context as android.app.Application)).generatedComponent() as SingletonComponentImpl
        // signIn returns the graph, so the star API comes from a graph whose token storage already
        // holds the token.
        val starApi = graph.signIn("hana", "hana-pass-1").starApiServiceProvider.get()
        repository = ChatRepositoryImpl(
            starApi, unused<StarChatDao>(), unused<SyncDao>(), CacheManager(), unused<TranslationDao>(),
            default, secondary, unused<TranslationRepository>()
        )
    }

    @Test
    fun sentChatLandsInTheStoreAndTheListenerHearsIt() = runBlocking {
        // first() takes the first emission of the send flow; !! fails the test if that emission is
        // null.
        val sent = repository.sendChatMessage("text", "hi fans", "", "", null, false).first()!!

        assertEquals("hi fans", Store.INSTANCE.get("stars/100/starChats/${sent.id}")!!["content"])
        val heard = withTimeout(5_000) {
            // The predicate keeps collecting past lists that lack the sent id, and withTimeout
            // caps the wait at five seconds.
            repository.getStarChats("100", null, 0).first { list -> list.any { it.id == sent.id } }
        }
        assertEquals("hi fans", heard.first { it.id == sent.id }.content)
    }

    @Test
    fun repliesCarryTheirFansIdsAndTranslations() = runBlocking {
        // The flow is collected until a list with both replies arrives, then sorted by id so the
        // order of the user ids and translations below is fixed.
        val replies = withTimeout(5_000) { repository.getReplyList("100", "1", null, 0).first { it.size == 2 } }.sortedBy { it.id }
        assertEquals(listOf("f-1", "f-2"), replies.map { it.userId })
        // The first reply has no translations; the second has one Japanese entry.
        assertEquals(listOf(emptyMap<String, String>(), mapOf("ja" to "歌 最高")), replies.map { it.translatedMessages })
    }
}
