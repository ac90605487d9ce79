/*
 * Each test clears the shared Store, starts a Backend with Backend.start(0) and calls
 * pointAppHere. It then builds Retrofit services on the URL read from the fromm.api.url system
 * property. The auth service has no interceptors. The app service adds HeaderInterceptor, which
 * reads the shared TokenStorage, and AuthErrorInterceptor, whose callback sets sessionCleared. The
 * helpers signIn and useTokens give each test a session. The tests then check chats written to the
 * store, error codes mapped to error types, and the expiry and one-time refresh of tokens.
 */
package com.mimeza.fromm.data.datasource.network

import backend.Backend
import backend.Store
import com.mimeza.fromm.data.datasource.network.body.AuthExistError
import com.mimeza.fromm.data.datasource.network.body.AuthExistRequest
import com.mimeza.fromm.data.datasource.network.body.ChannelFeedPostError
import com.mimeza.fromm.data.datasource.network.body.ChannelFeedPostRequest
import com.mimeza.fromm.data.datasource.network.body.RefreshTokenBody
import com.mimeza.fromm.data.datasource.network.body.RefreshTokenError
import com.mimeza.fromm.data.datasource.network.body.SignInError
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.data.datasource.network.legacy.arti.StarApiService
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.SendChatBody
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.service.ChannelApiService
import com.mimeza.fromm.data.datasource.network.utils.AuthErrorInterceptor
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import crypto.AesCrypto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** Rules of the app's REST layer (sign-in, session, error mapping) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RestLayerTest {
    /**
     * The same uuid is sent as the device id and used as both key arguments when encrypting the
     * password.
     */
    private val uuid = "5f0c7c1e-3b1a-4d7e-9a51-1c2f3e4d5a6b"
    private val tokens = TokenStorage()
    /**
     * Only the AuthErrorInterceptor callback sets this; the expired-token test reads it.
     */
    private var sessionCleared = false
    private lateinit var backend: Backend
    private lateinit var auth: AuthApiService
    private lateinit var app: AppApiService

    @Before
    fun start() {
        // Clearing first keeps records from earlier tests out of the lookups below.
        Store.INSTANCE.clear()
        backend = Backend.start(0)
        backend.pointAppHere()
        val url = System.getProperty("fromm.api.url")!!
        auth = RetrofitFactory.create(url, emptyList()).create(AuthApiService::class.java)
        app = RetrofitFactory.create(
            url,
            listOf(HeaderInterceptor(tokens, "star-1.25.0"), AuthErrorInterceptor(Regex(".*\\/auth\\/.*")) { sessionCleared = true })
        ).create(AppApiService::class.java)
    }

    @After
    fun stop() = backend.stop()

    private fun signIn(username: String, password: String) = runBlocking {
        val request = SignInRequest(username, AesCrypto.encrypt(password, uuid, uuid), uuid, "arti-app", true)
        auth.signIn(uuid, request).toResult(SignInError::convert)
    }

    /**
     * The cast to Success means a failed result throws here and fails the test. The tokens are
     * always stored under the user "hana".
     */
    private fun useTokens(result: ApiResult<RefreshTokenBody, *>): RefreshTokenBody {
        val body = (result as ApiResult.Success).data!!
        tokens.setToken(body.accessToken, body.expiresIn, "hana")
        return body
    }

    @Test
    fun signedInStarReadsItsProfileAndSendsAChatThatLandsInTheStore() = runBlocking {
        // This seeded account's sign-in body reports the level "star".
        assertEquals("star", useTokens(signIn("hana", "hana-pass-1")).level)
        assertEquals("Hana", app.getStarProfile().data!!.profile.nick)

        // A separate Retrofit client for StarApiService, on backend.url(), with only the header
        // interceptor.
        val star = RetrofitFactory.create(backend.url(), listOf(HeaderInterceptor(tokens, "star-1.25.0")))
            .create(StarApiService::class.java)
        val sent = star.sendChatMessage(SendChatBody("text", "hi fans", "", "", null, false)).data!!
        // The backend stores the chat under the star id 100 and the id it returned, with its text
        // in "content".
        assertEquals("hi fans", Store.INSTANCE.get("stars/100/starChats/${sent.id}")!!["content"])
    }

    @Test
    fun feedPostWithAForbiddenWordMapsToForbiddenContentWithTheWords() = runBlocking {
        useTokens(signIn("hana", "hana-pass-1"))
        // Channel services use their own base URL, read from fromm.channel-api.url.
        val channels = RetrofitFactory.create(System.getProperty("fromm.channel-api.url")!!, listOf(HeaderInterceptor(tokens, "star-1.25.0")))
            .create(ChannelApiService::class.java)
        val request = ChannelFeedPostRequest("c-1", "a forbidden post", null, null, null, null, false)
        // ChannelFeedPostError::convert turns the refused post into ForbiddenContent, carrying the
        // words the backend found, here ["forbidden"].
        val result = channels.uploadFeedPost("c-1", request).toResult(ChannelFeedPostError::convert)
        assertEquals(ChannelFeedPostError.ForbiddenContent(listOf("forbidden")), (result as ApiResult.Failure).error)
        // A forbidden-word reply that leaves out its word list still maps to ForbiddenContent.
        val bare = ApiResponse<String>(false, null, "FORBIDDEN_WORD", mapOf("forbiddenWords" to null))
        assertEquals(ChannelFeedPostError.ForbiddenContent(emptyList()), (bare.toResult(ChannelFeedPostError::convert) as ApiResult.Failure).error)
    }

    @Test
    fun wrongPasswordMapsToUserNameOrPasswordIncorrect() {
        // signIn returns the toResult value, which is compared whole with a Failure.
        assertEquals(ApiResult.Failure<RefreshTokenBody, SignInError>(SignInError.UserNameOrPasswordIncorrect), signIn("hana", "nope"))
    }

    @Test
    fun unknownUsernameMapsToUserNotFound() = runBlocking {
        // exist goes through the auth service, which sends no token header, so it works before any
        // sign-in.
        val result = auth.exist(AuthExistRequest("nobody")).toResult(AuthExistError::convert)
        assertEquals(AuthExistError.UserNotFound, (result as ApiResult.Failure).error)
    }

    @Test
    fun expiredTokenGets401AndClearsTheSessionUntilRefreshed() = runBlocking {
        // A TTL of 0 makes the token issued next already expired by the time the profile request
        // arrives.
        backend.accessTokenTtlMillis = 0
        val body = useTokens(signIn("hana", "hana-pass-1"))
        // The 401 comes out of the suspend call as an HttpException rather than an ApiResponse,
        // and by then AuthErrorInterceptor has run its callback.
        val refused = runCatching { app.getStarProfile() }.exceptionOrNull() as HttpException
        assertEquals(401, refused.code())
        assertTrue(sessionCleared)

        backend.accessTokenTtlMillis = 60_000
        // Refreshing with the first refresh token issues new tokens, and useTokens replaces the
        // stored access token with the new one.
        useTokens(auth.refreshToken(body.refreshToken).toResult(RefreshTokenError::convert))
        assertEquals("Hana", app.getStarProfile().data!!.profile.nick)
        // A second use of the same refresh token fails with InvalidCredentials, so each refresh
        // token works only once.
        val stale = auth.refreshToken(body.refreshToken).toResult(RefreshTokenError::convert)
        assertEquals(RefreshTokenError.InvalidCredentials, (stale as ApiResult.Failure).error)
    }
}
