/*
 * Keeps per-day statistic records in a lazily created DailyStatStore and decides when they can be
 * sent. Each record sits in the store's SharedPreferences under its own key, next to a single
 * PREFERENCE_KEY_LAST_SENT_AT timestamp that every key scan skips. Records whose key begins with
 * today's yyyyMMdd string are held back, so only earlier days are counted by isSendable or
 * returned by getPendingStats. A successful onStatsSent moves the last-sent time forward and
 * deletes the sent keys; a DISABLED state wipes the whole store.
 */
package com.sendbird.android.internal.stats.collector

import android.content.Context
import androidx.core.content.edit
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.DailyRecordStat
import com.sendbird.android.internal.stats.DailyStatStore
import com.sendbird.android.internal.stats.LocalCacheStat
import com.sendbird.android.internal.stats.StatCollectorManager.State
import com.sendbird.android.internal.stats.StatSendConfig
import com.sendbird.android.internal.stats.StatType
import com.sendbird.android.internal.utils.JsonUtils
import logging.Logger
import parser.toStat

internal class DailyStatRepository(context: Context) : StatCollector {
    /**
     * Lazy, so the store is not built until the first method touches prefs.
     */
    private val dailyPrefs: Lazy<DailyStatStore> = lazy {
        DailyStatStore(context)
    }
    private val prefs: DailyStatStore
        get() = dailyPrefs.value

    /**
     * Nothing is held in memory; every read goes to the preferences.
     */
    override fun loadCachedStats() {}

    override fun getPendingStats(count: Int): List<LocalCacheStat> {
        val sharedPreferences = prefs.sharedPreferences
        // Any key starting with the current yyyyMMdd string is skipped; if formatting returns
        // null, every key is skipped and the result is empty.
        val keys = sharedPreferences.all.keys.filter {
            if (it == "PREFERENCE_KEY_LAST_SENT_AT") {
                return@filter false
            }
            // exclude stats for today date
            val today = JsonUtils.formatTime(JsonUtils.currentTime(), "yyyyMMdd") ?: return@filter false
            !it.startsWith(today)
        }

        // take runs after parsing, so values that are missing or fail toStat are dropped and do
        // not use up the count.
        return keys.mapNotNull { key -> sharedPreferences.getString(key, null)?.toStat() }.take(count)
    }

    override fun onStatsSent(stats: List<LocalCacheStat>, e: SendbirdException?) {
        Logger.dev(">> DailyStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        if (e == null) {
            val now = JsonUtils.currentTime()
            synchronized(prefs) {
                Logger.d("DailyStats updateLastSentAt()")
                // The stored time only moves forward; when nothing is stored the default of 0 is
                // always older than now.
                if (prefs.sharedPreferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", 0) < now) {
                    prefs.sharedPreferences.edit().putLong("PREFERENCE_KEY_LAST_SENT_AT", now).apply()
                }
            }
            synchronized(prefs) {
                // Only DailyRecordStat entries have keys to remove; other stat types in the list
                // are ignored.
                val keys = stats.filterIsInstance<DailyRecordStat>().map { it.key }.toSet()
                // sent stats are removed
                prefs.sharedPreferences.edit {
                    keys.forEach {
                        // The key is dropped, so isSendable no longer counts it.
                        remove(it)
                    }
                }
            }
        }
    }

    override fun isSendable(config: StatSendConfig, fromAuth: Boolean): Boolean {
        // With minIntervalSeconds of 60 this is 60000 ms, the unit of currentTime differences
        // below.
        val expectSendableDelay = config.minIntervalSeconds * 1000L
        val count = prefs.sharedPreferences.all.keys.count {
            if (it == "PREFERENCE_KEY_LAST_SENT_AT") {
                return@count false
            }

            // exclude stats for today date
            val today = JsonUtils.formatTime(JsonUtils.currentTime(), "yyyyMMdd") ?: return@count false
            !it.startsWith(today)
        }
        Logger.dev("isSendable() count: $count")
        if (count <= 0) {
            return false
        }
        // A default of 0 makes the interval equal to the current time, so a store that has never
        // sent passes the interval check.
        val lastSentAt = prefs.sharedPreferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", 0)
        val interval = JsonUtils.currentTime() - lastSentAt
        Logger.dev("isSendable() interval: $interval, count: $count, minimum interval: $expectSendableDelay")
        return interval >= expectSendableDelay
    }

    override fun saveStats(state: State, stat: BaseStat): Boolean {
        Logger.dev(">> DailyStatRepository::saveStats(stat: $stat) state: $state")
        if (stat !is DailyRecordStat) {
            Logger.dev(">> DailyStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }
        when (state) {
            State.DISABLED -> return false
            // Every state but DISABLED stores the record; collection itself does not wait for
            // ENABLED.
            State.PENDING, State.ENABLED, State.COLLECT_ONLY -> prefs.appendStat(stat)
        }
        return true
    }

    override fun clearAll() {
        synchronized(prefs) { prefs.sharedPreferences.edit().clear().apply() }
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        synchronized(prefs) {
            Logger.d("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")
            // The result is the set to delete: the last-sent key maps to true and is kept, allowed
            // types map to true and are kept, while disallowed types, non-string values and values
            // toStat cannot parse fall through to false and are removed.
            val filteredMap = prefs.sharedPreferences.all.filterNot { (key, stat) ->
                if (key == "PREFERENCE_KEY_LAST_SENT_AT") {
                    return@filterNot true
                }
                (stat as? String)?.toStat()?.let {
                    allowedStatTypes.contains(it.type)
                }?.let {
                    return@filterNot it
                }
                false
            }
            prefs.sharedPreferences.edit {
                filteredMap.forEach {
                    remove(it.key)
                }
            }
        }
    }

    override fun onStatStatusChanged(state: State, config: StatSendConfig) {
        Logger.dev(">> DailyStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            // Disabling erases all records and the last-sent time; the other states leave the
            // store as it is.
            State.DISABLED -> clearAll()
            State.PENDING -> {}
            State.COLLECT_ONLY -> {}
            State.ENABLED -> {}
        }
    }
}
