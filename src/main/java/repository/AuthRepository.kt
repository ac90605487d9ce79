/*
 * Declares sign-in, token refresh and local cleanup for the session. Each alias method forwards to
 * signIn or refresh unchanged.
 */
package repository

import auth.model.Auth
import com.mimeza.fromm.data.datasource.datastore.ArtiPreferenceDataSource

/**
 * Sign-in, refresh and the local session data. The use cases call the same steps under the
 * names login/refreshAuth/signInWithCredentials.
 */
interface AuthRepository {
    val preferenceDataSource: ArtiPreferenceDataSource

    fun clearMemoryCaches()
    fun clearLocalDB()
    suspend fun existUsername(username: String)
    suspend fun refresh(refreshToken: String): Auth
    suspend fun signIn(username: String, password: String, deviceId: String): Auth
    fun clearCredentials()

    suspend fun login(username: String, password: String, deviceId: String): Auth =
        signIn(username, password, deviceId)

    suspend fun signInWithCredentials(username: String, password: String, deviceUuid: String): Auth =
        signIn(username, password, deviceUuid)

    suspend fun refreshAuth(refreshToken: String): Auth = refresh(refreshToken)

    /**
     * Memory caches are cleared first, then the local database. Neither call suspends.
     */
    suspend fun clearLocalCache() {
        clearMemoryCaches()
        clearLocalDB()
    }

    /**
     * Only the preference store is cleared here. The caches and database are left to
     * clearLocalCache.
     */
    suspend fun clearLocalDataStore() = preferenceDataSource.clear()
}
