/*
 * Keeps the app's local settings and session values in three stores passed to the constructor: a
 * plain SharedPreferences, a second SharedPreferences for the login key and serialized local auth,
 * and a Preferences DataStore. The non-suspend getters and savers use the two SharedPreferences
 * and write with apply(). The suspend pairs go through storeValue and readValue on the DataStore,
 * using the typed keys from the companion object. Per-star chat values build their key by
 * appending the star id to a prefix, and the chat room notice expiry builds one DataStore key per
 * artist id. clear() empties all three stores.
 */
package com.mimeza.fromm.data.datasource.datastore

import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.mimeza.fromm.data.datasource.extension.toJson
import com.mimeza.fromm.data.datasource.extension.toLocalAuthDataModel
import com.mimeza.fromm.data.datasource.model.LocalAuthDataModel

class FanPreferenceDataSource(
    private val preferences: SharedPreferences,
    private val encryptedPreferences: SharedPreferences,
    private val dataStorePreferences: DataStore<Preferences>,
) {

    /**
     * The value lives under the "id" key. orEmpty() makes the result non-null even though
     * getString is typed as nullable.
     */
    fun getEmail(): String = preferences.getString(KEY_ID, "").orEmpty()

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a later
     * getEmail sees the new value right away.
     */
    fun saveEmail(email: String) = preferences.edit().putString(KEY_ID, email).apply()

    fun getRefreshToken(): String = preferences.getString(KEY_REFRESH_TOKEN, "").orEmpty()

    fun saveRefreshToken(token: String) = preferences.edit().putString(KEY_REFRESH_TOKEN, token).apply()

    /**
     * The login key is kept in encryptedPreferences, not in the plain preferences that hold the
     * email and refresh token.
     */
    fun getLoginKey(): String =
        encryptedPreferences.getString(KEY_LOGIN_KEY, "").orEmpty()

    fun saveLoginKey(loginKey: String) = encryptedPreferences.edit().putString(KEY_LOGIN_KEY, loginKey).apply()

    /**
     * getString uses null as its default, so when nothing is stored the ?.run block is skipped and
     * the method returns null instead of parsing an empty string.
     */
    internal fun getLocalAuth(): LocalAuthDataModel? = encryptedPreferences.getString(KEY_LOCAL_AUTH, null)?.run {
        toLocalAuthDataModel()
    }

    /**
     * Stores the model as the string from toJson under "localAuth", the same key getLocalAuth
     * reads and parses with toLocalAuthDataModel.
     */
    internal fun setLocalAuth(localAuth: LocalAuthDataModel) =
        encryptedPreferences.edit().putString(KEY_LOCAL_AUTH, localAuth.toJson()).apply()

    /**
     * The default is true, so a store that never got saveIsPreviewed reports previewed.
     */
    fun isPreviewed(): Boolean = preferences.getBoolean(KEY_IS_PREVIEWED, true)

    suspend fun setPurchaseProductId(productId: String) {
        dataStorePreferences.storeValue(KEY_PURCHASE_PRODUCT_ID, productId)
    }

    suspend fun getPurchaseProductId(): String = dataStorePreferences.readValue(KEY_PURCHASE_PRODUCT_ID, "")

    suspend fun setPushToken(token: String) {
        dataStorePreferences.storeValue(KEY_PUSH_TOKEN, token)
    }

    suspend fun getPushToken(): String = dataStorePreferences.readValue(KEY_PUSH_TOKEN, "")

    suspend fun setDeviceUuid(uuid: String) {
        dataStorePreferences.storeValue(KEY_DEVICE_UUID, uuid)
    }

    suspend fun getDeviceUuid(): String = dataStorePreferences.readValue(KEY_DEVICE_UUID, "")

    suspend fun setAppTheme(value: String) {
        dataStorePreferences.storeValue(KEY_APP_THEME, value)
    }

    /**
     * Unlike the other string reads, which pass "", the theme read passes "system" as its default
     * argument.
     */
    suspend fun getAppTheme(): String = dataStorePreferences.readValue(KEY_APP_THEME, "system")

    suspend fun setPurchaseId(value: String) {
        dataStorePreferences.storeValue(KEY_PURCHASE_ID, value)
    }

    suspend fun getPurchaseId(): String = dataStorePreferences.readValue(KEY_PURCHASE_ID, "")

    suspend fun setLastUpdatedFriendsAt(time: Long) {
        dataStorePreferences.storeValue(KEY_LAST_UPDATED_FRIENDS_AT, time)
    }

    suspend fun getLastUpdatedFriendsAt(): Long = dataStorePreferences.readValue(KEY_LAST_UPDATED_FRIENDS_AT, 0L)

    suspend fun setPurchaseAgreed(value: Boolean) {
        dataStorePreferences.storeValue(KEY_PURCHASE_AGREED, value)
    }

    suspend fun getPurchaseAgreed(): Boolean = dataStorePreferences.readValue(KEY_PURCHASE_AGREED, false)

    suspend fun setBatteryGuideShown(value: Boolean) {
        dataStorePreferences.storeValue(KEY_BATTERY_GUIDE, value)
    }

    suspend fun getBatteryGuideShown(): Boolean = dataStorePreferences.readValue(KEY_BATTERY_GUIDE, false)

    suspend fun setShowRecommendStar(value: Boolean) {
        dataStorePreferences.storeValue(KEY_SHOW_RECOMMEND_STAR, value)
    }

    suspend fun getShowRecommendStar(): Boolean = dataStorePreferences.readValue(KEY_SHOW_RECOMMEND_STAR, true)

    suspend fun setEditedFavoriteStarShown(value: Boolean) {
        dataStorePreferences.storeValue(KEY_EDITED_FAVORITE_STAR, value)
    }

    suspend fun getEditedFavoriteStarShown(): Boolean = dataStorePreferences.readValue(KEY_EDITED_FAVORITE_STAR, false)

    suspend fun setAppliedArtiThemeId(id: String) {
        dataStorePreferences.storeValue(KEY_CURRENT_ARTI_THEME_ID, id)
    }

    suspend fun getAppliedArtiThemeId(): String = dataStorePreferences.readValue(KEY_CURRENT_ARTI_THEME_ID, "")

    /**
     * Writes "" rather than removing the key. "" is the same value getAppliedArtiThemeId passes as
     * its default, so a removed theme and a never-set theme look alike to callers.
     */
    suspend fun removeAppliedArtiTheme() {
        dataStorePreferences.storeValue(KEY_CURRENT_ARTI_THEME_ID, "")
    }

    suspend fun setMarketingAdExpiryTime(value: Long) {
        dataStorePreferences.storeValue(KEY_MARKETING_AD_EXPIRY_TIME, value)
    }

    /**
     * Expiry times here, for the popup and for the chat notice are all read with 0L as the default
     * argument.
     */
    suspend fun getMarketingAdExpiryTime(): Long = dataStorePreferences.readValue(KEY_MARKETING_AD_EXPIRY_TIME, 0L)

    suspend fun setMarketingPopupExpiryTime(time: Long) {
        dataStorePreferences.storeValue(KEY_MARKETING_POPUP_EXPIRY_TIME, time)
    }

    suspend fun getMarketingPopupExpiryTime(): Long = dataStorePreferences.readValue(KEY_MARKETING_POPUP_EXPIRY_TIME, 0L)

    suspend fun setProfileBannerExperimentGroup(group: String) {
        dataStorePreferences.storeValue(KEY_PROFILE_BANNER_EXPERIMENT_GROUP, group)
    }

    suspend fun getProfileBannerExperimentGroup(): String = dataStorePreferences.readValue(KEY_PROFILE_BANNER_EXPERIMENT_GROUP, "")

    suspend fun setFontSize(value: String) {
        dataStorePreferences.storeValue(KEY_FONT_SIZE, value)
    }

    suspend fun getFontSize(): String = dataStorePreferences.readValue(KEY_FONT_SIZE, "")

    /**
     * Only ever writes true. Within this class, only clear() takes the flag back.
     */
    suspend fun setInstallReferrerChecked() {
        dataStorePreferences.storeValue(KEY_IS_INSTALL_REFERRER_CHECKED, true)
    }

    suspend fun isInstallReferrerChecked(): Boolean = dataStorePreferences.readValue(KEY_IS_INSTALL_REFERRER_CHECKED, false)

    /**
     * The key is built per artist, so artiId "a1" stores under the long key
     * "a1_chatroom_notice_expiry_time". Each artist keeps its own expiry.
     */
    suspend fun setChatRoomNoticeExpiryTime(artiId: String, time: Long) {
        dataStorePreferences.storeValue(getChatRoomNoticeKey(artiId), time)
    }

    suspend fun getChatRoomNoticeExpiryTime(artiId: String): Long =
        dataStorePreferences.readValue(getChatRoomNoticeKey(artiId), 0L)

    fun saveIsPreviewed(isPreviewed: Boolean) {
        preferences.edit().putBoolean(KEY_IS_PREVIEWED, isPreviewed).apply()
    }

    fun saveShouldReloadApp(value: Boolean) = preferences.edit().putBoolean(KEY_SHOULD_RELOAD_APP, value).apply()

    /**
     * The key is the prefix followed directly by the star id: starId "42" gives
     * "ChatRoom_nick:42". Each star gets its own nickname entry in the plain preferences.
     */
    fun saveChatRoomNick(starId: String, value: String) = preferences.edit().putString("$KEY_CHATROOM_NICK$starId", value).apply()

    fun getChatRoomNickname(starId: String) = preferences.getString("$KEY_CHATROOM_NICK$starId", "").orEmpty()

    fun saveChatRoomLastReadTime(starId: String, value: Long) = preferences.edit().putLong("$KEY_CHATROOM_LAST_READ_TIME$starId", value).apply()

    /**
     * The literal default 0 becomes a Long for getLong, so a star with no saved read time yields
     * 0.
     */
    fun getChatRoomLastReadTime(starId: String) = preferences.getLong("$KEY_CHATROOM_LAST_READ_TIME$starId", 0)

    /**
     * The unread count is an Int per star, stored under "ChatRoom_unreadCount:" plus the star id,
     * and it defaults to 0 in getUnreadChatCount.
     */
    fun saveUnreadChatCount(starId: String, value: Int) = preferences.edit().putInt("$KEY_UNREAD_CHAT_COUNT$starId", value).apply()

    fun getUnreadChatCount(starId: String) = preferences.getInt("$KEY_UNREAD_CHAT_COUNT$starId", 0)

    /**
     * Both SharedPreferences clears use apply(), so their disk writes may still be pending when
     * this returns. The DataStore edit suspends until its transaction is committed. Clearing whole
     * stores also removes every per-star and per-artist key, which have no fixed names to delete
     * one by one.
     */
    suspend fun clear() {
        preferences.edit().clear().apply()
        encryptedPreferences.edit().clear().apply()
        dataStorePreferences.edit { prefs ->
            prefs.clear()
        }
    }

    // Per-artist key for the chat room notice expiry time
    private fun getChatRoomNoticeKey(artiId: String) = longPreferencesKey("${artiId}_$KEY_CHATROOM_NOTICE_EXPIRY_TIME")

    /**
     * The SharedPreferences key names are private strings. The DataStore keys are public
     * Preferences.Key values typed as String, Boolean or Long, and the type fixes what storeValue
     * and readValue handle for each.
     */
    companion object {
        private const val KEY_IS_PREVIEWED = "isPreviewed"
        private const val KEY_ID = "id"
        private const val KEY_REFRESH_TOKEN = "refreshToken"
        private const val KEY_LOGIN_KEY = "login_key"
        private const val KEY_LOCAL_AUTH = "localAuth"
        private const val KEY_SHOULD_RELOAD_APP = "shouldReloadApp"
        // These chat prefixes end in a colon and have the star id appended with no other
        // separator.
        private const val KEY_CHATROOM_NICK = "ChatRoom_nick:"
        private const val KEY_CHATROOM_LAST_READ_TIME = "ChatRoom_lastReadTime:"
        private const val KEY_UNREAD_CHAT_COUNT = "ChatRoom_unreadCount:"
        // Used as a suffix after the artist id and an underscore when building the per-artist
        // DataStore key.
        private const val KEY_CHATROOM_NOTICE_EXPIRY_TIME = "chatroom_notice_expiry_time"

        val KEY_NICKNAME = stringPreferencesKey("nickname")
        val KEY_PURCHASE_AGREED = booleanPreferencesKey("isPurchaseAgreed")
        val KEY_PUSH_TOKEN = stringPreferencesKey("push_token")
        val KEY_DEVICE_UUID = stringPreferencesKey("device_uuid")
        val KEY_APP_THEME = stringPreferencesKey("app_theme")
        val KEY_PURCHASE_ID = stringPreferencesKey("purchase_id")
        val KEY_PURCHASE_PRODUCT_ID = stringPreferencesKey("purchase_product_id")
        val KEY_LAST_UPDATED_FRIENDS_AT = longPreferencesKey("last_updated_friends_at")
        val KEY_BATTERY_GUIDE = booleanPreferencesKey("battery_guide")
        val KEY_SHOW_RECOMMEND_STAR = booleanPreferencesKey("show_recommend_star")
        val KEY_EDITED_FAVORITE_STAR = booleanPreferencesKey("edited_favorite_star")
        val KEY_CURRENT_ARTI_THEME_ID = stringPreferencesKey("arti_theme_id")
        val KEY_MARKETING_AD_EXPIRY_TIME = longPreferencesKey("marketing_ad_expiry_time")
        val KEY_PROFILE_BANNER_EXPERIMENT_GROUP = stringPreferencesKey("experiment_group")
        val KEY_FONT_SIZE = stringPreferencesKey("font_size")
        val KEY_MARKETING_POPUP_EXPIRY_TIME = longPreferencesKey("marketing_popup_expiry_time")
        val KEY_IS_INSTALL_REFERRER_CHECKED = booleanPreferencesKey("is_install_referrer_checked")
    }
}
