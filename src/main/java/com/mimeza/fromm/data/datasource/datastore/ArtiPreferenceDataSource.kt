/*
 * Stores app settings in three backends. A DataStore holds the theme, push token and device UUID
 * behind suspend accessors. The first SharedPreferences holds the user name, refresh token and
 * per-room last-read times. The second holds the login key. The DataStore reads pass "" as the
 * default, the SharedPreferences getters fall back to "" or 0L, and clear wipes all three stores.
 */
package com.mimeza.fromm.data.datasource.datastore

import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

class ArtiPreferenceDataSource(
    private val preferences: SharedPreferences,
    private val encryptedPreferences: SharedPreferences,
    private val dataStorePreferences: DataStore<Preferences>,
) {

    companion object {
        private const val USING_MOCK = true

        val KEY_PUSH_TOKEN = stringPreferencesKey("push_token")
        val KEY_DEVICE_UUID = stringPreferencesKey("device_uuid")
        val KEY_APP_THEME = stringPreferencesKey("app_theme")

        const val KEY_ID = "id"
        const val KEY_REFRESH_TOKEN = "refreshToken"
        /**
         * Used as a prefix: each room's time is stored under the prefix plus starId, so starId
         * "42" gives the key "ChatRoom_lastReadTime:42".
         */
        const val KEY_CHATROOM_LAST_READ_TIME = "ChatRoom_lastReadTime:"
        const val KEY_LOGIN = "login_key"
    }

    /**
     * Both SharedPreferences clears are committed asynchronously by apply, while the DataStore
     * edit suspends until it finishes, so clear must run in a coroutine.
     */
    suspend fun clear() {
        preferences.edit().clear().apply()
        encryptedPreferences.edit().clear().apply()
        dataStorePreferences.edit { it.clear() }
    }

    suspend fun setAppScreenMode(value: String?) {
        dataStorePreferences.storeValue(KEY_APP_THEME, value)
    }

    suspend fun getAppScreenMode(): String =
        dataStorePreferences.readValue(KEY_APP_THEME, "")

    // Push Token
    suspend fun setPushToken(token: String?) {
        dataStorePreferences.storeValue(KEY_PUSH_TOKEN, token)
    }

    suspend fun getPushToken(): String = dataStorePreferences.readValue(KEY_PUSH_TOKEN, "")

    // uuid
    suspend fun setDeviceUuid(uuid: String?) {
        dataStorePreferences.storeValue(KEY_DEVICE_UUID, uuid)
    }

    suspend fun getDeviceUuid(): String = dataStorePreferences.readValue(KEY_DEVICE_UUID, "")

    fun saveUserName(userName: String) {
        preferences.edit().putString(KEY_ID, userName).apply()
    }

    /**
     * The elvis fallback keeps the result non-null even if getString yields null.
     */
    fun getUserName() = preferences.getString(KEY_ID, "") ?: ""

    fun getRefreshToken(): String  = preferences.getString(KEY_REFRESH_TOKEN, "") ?: ""

    fun saveRefreshToken(token: String) {
        preferences.edit()
            .putString(KEY_REFRESH_TOKEN, token)
            .apply()
    }

    /**
     * Returns 0L for a room with no saved time.
     */
    fun getChatRoomLastReadTime(starId: String): Long =
        preferences.getLong(KEY_CHATROOM_LAST_READ_TIME + starId, 0L)

    fun saveChatRoomLastReadTime(
        starId: String,
        value: Long,
    ) {
        preferences.edit().putLong(KEY_CHATROOM_LAST_READ_TIME + starId, value).apply()
    }

    fun saveLoginKey(loginKey: String) {
        encryptedPreferences.edit().putString(KEY_LOGIN, loginKey).apply()
    }

    fun getLoginKey() = encryptedPreferences.getString(KEY_LOGIN, "") ?: ""
}
