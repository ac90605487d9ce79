/*
 * Handles sign-in, token refresh, username checks and clearing of local state. Sign-in and refresh
 * end the same way. The response level sets the star flag on both the cache and its store manager,
 * and the access token, its expiry and the stored user name go into token storage. On any API
 * failure of those two calls, token storage is cleared before the mapped exception is thrown, so a
 * failed attempt leaves no token behind. Username checks return nothing and signal absence only by
 * throwing.
 */
package com.mimeza.fromm.data.repositories.arti

import auth.model.Auth
import cache.ArtiCache
import com.mimeza.fromm.data.datasource.datastore.ArtiPreferenceDataSource
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.AuthExistError
import com.mimeza.fromm.data.datasource.network.body.AuthExistRequest
import com.mimeza.fromm.data.datasource.network.body.RefreshTokenBody
import com.mimeza.fromm.data.datasource.network.body.RefreshTokenError
import com.mimeza.fromm.data.datasource.network.body.SignInError
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.domain.arti.exceptions.AuthException
import converter.toAuth
import crypto.AesCrypto
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.AuthRepository

class AuthRepositoryImpl(
    private val artiDbDataSource: ArtiDbDataSource,
    private val apiCacheDataSource: ArtiCache,
    override val preferenceDataSource: ArtiPreferenceDataSource,
    private val authApiService: AuthApiService,
    private val tokenStorage: TokenStorage
) : AuthRepository {

    /**
     * Both of these getters return the same object as preferenceDataSource.
     */
    val artiPreferenceDataSource get() = preferenceDataSource
    val userStore get() = preferenceDataSource
    /**
     * This is the store manager whose isStar flag sign-in and refresh set.
     */
    val cache get() = apiCacheDataSource.store.manager

    /**
     * Completes normally when the username exists and throws otherwise.
     */
    suspend fun checkUsernameExists(username: String) = existUsername(username)

    override fun clearCredentials() = tokenStorage.clear()

    /**
     * Clears every cache helper, then the store manager; token storage and the database are left
     * alone.
     */
    override fun clearMemoryCaches() {
        apiCacheDataSource.helpers.forEach { it.clear() }
        apiCacheDataSource.store.manager.clear()
    }

    override fun clearLocalDB() {
        // The clear runs in a new IO coroutine scope. This call returns before the database is
        // empty, and callers cannot wait for the clear or see its errors.
        CoroutineScope(Dispatchers.IO).launch {
            artiDbDataSource.clear()
        }
    }

    /**
     * Success carries no data. A missing user becomes AuthException.UserNotFound, and any other
     * error becomes a plain Exception with the server message.
     */
    override suspend fun existUsername(username: String) {
        val result = authApiService.exist(AuthExistRequest(username)).toResult(AuthExistError::convert)

        when (result) {
            is ApiResult.Success -> {}
            is ApiResult.Failure -> when (val error = result.error) {
                is AuthExistError.UnExceptedError -> throw java.lang.Exception(error.message)
                is AuthExistError.UserNotFound -> throw AuthException.UserNotFound
            }
        }
    }

    @Throws(AuthException.DeviceIdIncorrect::class, AuthException.InvalidCredentials::class)
    override suspend fun refresh(refreshToken: String): Auth {
        val result = authApiService.refreshToken(refreshToken).toResult(RefreshTokenError::convert)
        val body = when (result) {
            is ApiResult.Success -> result.data!!
            is ApiResult.Failure -> {
                tokenStorage.clear()
                when (val error = result.error) {
                    is RefreshTokenError.UnExceptedError -> throw java.lang.Exception(error.message)
                    is RefreshTokenError.DeviceIdIncorrect -> throw AuthException.DeviceIdIncorrect
                    is RefreshTokenError.InvalidCredentials -> throw AuthException.InvalidCredentials
                }
            }
        }

        // Only a level of exactly "star" sets the flag to true; any other value sets it to false.
        val data = body.level == "star"
        apiCacheDataSource.isStar = data
        apiCacheDataSource.store.manager.isStar = data

        val auth = body.toAuth()
        tokenStorage.setToken(
            accessToken = auth.user.accessToken,
            expireIn = auth.user.expiresIn,
            userName = preferenceDataSource.getUserName()
        )

        return auth
    }

    override suspend fun signIn(username: String, password: String, deviceId: String): Auth {
        // The password is AES-encrypted with a key and IV taken from the device id
        val keyRaw = deviceId.slice(0..31)
        val ivRaw = keyRaw.slice(0..15)
        val iv = ivRaw.toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        val secretKey = SecretKeySpec(keyRaw.toByteArray(), "AES")

        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
        // PKCS7 padding rounds up to whole 16-byte blocks, so a 5-byte password encrypts to 16
        // bytes and a 16-byte one to 32.
        val passwordAes = AesCrypto.toHex(cipher.doFinal(password.toByteArray()))
        val request = SignInRequest(username, passwordAes, deviceId, "arti-app", true)
        val apiResult = authApiService.signIn(
            uuid = deviceId,
            request = request
        ).toResult(SignInError::convert)

        val body: RefreshTokenBody = when (apiResult) {
            is ApiResult.Success -> apiResult.data!!
            is ApiResult.Failure -> {
                tokenStorage.clear()
                when (val error = apiResult.error) {
                    is SignInError.UnExceptedError -> throw Exception(error.message)
                    is SignInError.UserNameOrPasswordIncorrect -> throw AuthException.UserNameOrPasswordInCorrect
                    is SignInError.DeviceIdIncorrect -> throw AuthException.DeviceIdIncorrect
                }
            }
        }

        val data = body.level == "star"
        apiCacheDataSource.isStar = data
        apiCacheDataSource.store.manager.isStar = data

        val auth = body.toAuth()
        tokenStorage.setToken(
            accessToken = auth.user.accessToken,
            expireIn = auth.user.expiresIn,
            userName = preferenceDataSource.getUserName()
        )

        return auth
    }
}
