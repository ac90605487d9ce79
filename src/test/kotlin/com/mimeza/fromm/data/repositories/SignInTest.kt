package com.mimeza.fromm.data.repositories

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.Store
import cache.ArtiCache
import cache.CacheManager
import com.mimeza.fromm.data.datasource.datastore.ArtiPreferenceDataSource
import com.mimeza.fromm.data.datasource.db.ArtiAppDatabase
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.arti.AuthRepositoryImpl
import com.mimeza.fromm.domain.arti.usecases.auth.LoginParams
import com.mimeza.fromm.domain.arti.usecases.auth.OtherLoginFailure
import com.mimeza.fromm.domain.arti.usecases.auth.PerformAutoLoginUseCase
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase
import com.mimeza.fromm.domain.arti.usecases.auth.Success
import com.mimeza.fromm.domain.arti.usecases.auth.SuccessOutcome
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in through PerformLoginUseCase and AuthRepositoryImpl against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var backend: Backend
    private val tokens = TokenStorage()
    private val manager = CacheManager()
    private lateinit var prefs: ArtiPreferenceDataSource
    private lateinit var repository: AuthRepositoryImpl

    @Before
    fun start() {
        Store.INSTANCE.clear()
        backend = Backend.start(0)
        backend.pointAppHere()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val dir = File(context.filesDir, "signin-test").apply { deleteRecursively(); mkdirs() }
        prefs = ArtiPreferenceDataSource(
            context.getSharedPreferences("star", 0),
            context.getSharedPreferences("star_secure", 0),
            PreferenceDataStoreFactory.create(produceFile = { File(dir, "star_pref.preferences_pb") })
        )
        val auth = RetrofitFactory.create(System.getProperty("fromm.api.url")!!, emptyList())
            .create(AuthApiService::class.java)
        // Sign-in never reaches the database; Room's generated ArtiAppDatabase_Impl is not built yet.
        val db = object : ArtiAppDatabase() {
            override fun chatRoomDao() = throw UnsupportedOperationException()
            override fun starChatDao() = throw UnsupportedOperationException()
            override fun syncDao() = throw UnsupportedOperationException()
            override fun translateDao() = throw UnsupportedOperationException()
            override fun createOpenHelper(config: DatabaseConfiguration) = throw UnsupportedOperationException()
            override fun createInvalidationTracker() = InvalidationTracker(this, "chat_room")
            override fun clearAllTables() {}
        }
        repository = AuthRepositoryImpl(ArtiDbDataSource(db), ArtiCache(manager), prefs, auth, tokens)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun loginStoresTheSessionAndAutoLoginRefreshesIt() = runBlocking {
        val outcome = PerformLoginUseCase(repository)(LoginParams("hana", "hana-pass-1"))

        assertTrue(outcome is SuccessOutcome)
        assertTrue(manager.isStar)
        assertEquals((outcome as SuccessOutcome).auth.user.accessToken, tokens.accessToken)
        assertEquals("hana", prefs.getUserName())
        assertEquals(outcome.auth.user.refreshToken, prefs.getRefreshToken())

        val again = PerformAutoLoginUseCase(repository)()
        assertTrue(again is Success)
        assertEquals((again as Success).auth.user.refreshToken, prefs.getRefreshToken())
    }

    @Test
    fun wrongPasswordIsTheLoginFailureAndStoresNothing() = runBlocking {
        assertEquals(OtherLoginFailure, PerformLoginUseCase(repository)(LoginParams("hana", "wrong")))
        assertEquals("", tokens.accessToken)
        assertEquals("", prefs.getUserName())
    }
}
