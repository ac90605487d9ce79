/*
 * Reads Firebase Remote Config values and converts them to Kotlin types: booleans and plain
 * strings pass straight through, while JSON-encoded values are parsed into a JSONObject, a list of
 * strings or a title/content pair. Parse failures never reach the caller; each JSON getter falls
 * back to an empty object, an empty list or a pair of empty strings. Every getter reads whatever
 * values the injected FirebaseRemoteConfig currently holds, and this class never fetches or
 * activates config itself.
 */
package com.mimeza.fromm.data.datasource.datastore

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlin.Pair

import org.json.JSONArray
import org.json.JSONObject

class RemoteConfigDataSource(
    private val remoteConfig: FirebaseRemoteConfig
) {
    private companion object {
        const val KEY_LATEST_VERSION = "latest_version"
        const val KEY_START_EXPERIMENT = "start_experiment"
        const val KEY_SHOW_MARKETING_POPUP = "show_marketing_popup"
        const val KEY_MARKETING_POPUP_INFO = "marketing_popup_info"
        const val KEY_SHOW_MARKETING_BANNER = "show_marketing_banner"
        const val KEY_MARKETING_BANNER_INFO = "marketing_banner_info"
        const val KEY_EXP_MARKETING_BANNER_INFO = "experiment_marketing_banner_info"
        const val KEY_FORCE_PHONE_NUM = "force_phone_num"
        const val KEY_LIVE_CHAT_SAMPLING = "live_chat_sampling"
        const val KEY_FORBIDDEN_WORD_CHAT = "forbidden_word_for_chat"
        const val KEY_FORBIDDEN_WORD_SETTING = "forbidden_word_for_setting"
        const val KEY_SERVICE_CHECK_POPUP = "service_check_popup"
    }

    fun getLatestUpdateVersion(): String = remoteConfig.getString(KEY_LATEST_VERSION)
    /**
     * A malformed string, or one that is not a JSON object, yields an empty JSONObject rather than
     * an exception. The other JSONObject getters below follow the same rule.
     */
    fun getStartExperiment(): JSONObject = runCatching {
        JSONObject(remoteConfig.getString(KEY_START_EXPERIMENT))
    }.getOrDefault(JSONObject())
    fun getShowMarketingPopup(): Boolean = remoteConfig.getBoolean(KEY_SHOW_MARKETING_POPUP)
    fun getMarketingPopupInfo(): JSONObject = runCatching {
        JSONObject(remoteConfig.getString(KEY_MARKETING_POPUP_INFO))
    }.getOrDefault(JSONObject())
    fun getShowMarketingBanner(): Boolean = remoteConfig.getBoolean(KEY_SHOW_MARKETING_BANNER)
    fun getMarketingBannerInfo(): JSONObject = runCatching {
        JSONObject(remoteConfig.getString(KEY_MARKETING_BANNER_INFO))
    }.getOrDefault(JSONObject())
    fun getExperimentMarketingBannerInfo(): JSONObject = runCatching {
        JSONObject(remoteConfig.getString(KEY_EXP_MARKETING_BANNER_INFO))
    }.getOrDefault(JSONObject())
    fun getForcePhoneNum(): Boolean = remoteConfig.getBoolean(KEY_FORCE_PHONE_NUM)
    fun getLiveChatSampling(): Boolean = remoteConfig.getBoolean(KEY_LIVE_CHAT_SAMPLING)
    /**
     * Expects an object holding an "events" array, so {"events":["a","b"]} gives ["a","b"]. If
     * parsing fails partway, events added before the failure stay in the returned list.
     */
    fun getAnalyticsBlockList(): List<String> {
        val list = mutableListOf<String>()

        try {
            val jObject = JSONObject(remoteConfig.getString("analytics_block_list"))
            val jArray = jObject.getJSONArray("events")
            for (i in 0 until jArray.length()) {
                val event = jArray.getString(i)
                list.add(event)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return list
    }
    fun getChatForbiddenWords(): List<String> {
        val list = mutableListOf<String>()
        // Unlike the block list, this value must be a top-level JSON array. Failures are dropped
        // without logging, and any words read before an error are kept.
        kotlin.runCatching {
            val jArray = JSONArray(remoteConfig.getString(KEY_FORBIDDEN_WORD_CHAT))
            for (i in 0 until jArray.length()) {
                val word = jArray.getString(i)
                list.add(word)
            }
        }

        return list
    }
    fun getSettingForbiddenWords(): List<String> {
        val list = mutableListOf<String>()
        kotlin.runCatching {
            val jArray = JSONArray(remoteConfig.getString(KEY_FORBIDDEN_WORD_SETTING))
            for (i in 0 until jArray.length()) {
                val word = jArray.getString(i)
                list.add(word)
            }
        }

        return list
    }

    /**
     * optString returns "" for a missing key, so a valid object without "content" gives (title,
     * ""). Only unparseable input falls back to ("", "").
     */
    fun getServiceCheckPopup(): Pair<String, String> {
        return try {
            val jsonObject = JSONObject(remoteConfig.getString(KEY_SERVICE_CHECK_POPUP))
            val title = jsonObject.optString("title")
            val content = jsonObject.optString("content")
            Pair(title, content)
        } catch (e: Exception) {
            Pair("", "")
        }
    }
}
