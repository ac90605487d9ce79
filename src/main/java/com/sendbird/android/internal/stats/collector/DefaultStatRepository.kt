/*
 * Buffers default statistics in two in-memory lists backed by a DefaultStatStore that persists the
 * same stats. Stats saved in the PENDING state, or loaded from the store by loadCachedStats, wait
 * in pendingStats until onStatStatusChanged moves them to sentStats on ENABLED or COLLECT_ONLY.
 * getPendingStats hands out the head of sentStats, and onStatsSent must then be called with that
 * same batch so its length can be cut from the front. isSendable gates sending on the sentStats
 * count plus either a batch-size rule or a minimum time since the last send.
 */
package com.sendbird.android.internal.stats.collector

import android.content.Context
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.DefaultStat
import com.sendbird.android.internal.stats.DefaultStatStore
import com.sendbird.android.internal.stats.StatCollectorManager.State
import com.sendbird.android.internal.stats.StatSendConfig
import com.sendbird.android.internal.stats.StatType
import com.sendbird.android.internal.utils.JsonUtils
import logging.Logger

internal class DefaultStatRepository (context: Context) : StatCollector {
    /**
     * Stats ready to be sent, in the order they were added; guarded by its own lock.
     */
    private val sentStats = mutableListOf<DefaultStat>()
    /**
     * Stats held while the state is PENDING; guarded by its own lock.
     */
    private val pendingStats = mutableListOf<DefaultStat>()

    private val defaultPrefs: Lazy<DefaultStatStore> = lazy {
        DefaultStatStore(context)
    }
    private val prefs: DefaultStatStore
        get() = defaultPrefs.value

    override fun loadCachedStats() {
        // Persisted stats start out pending, so they are not sendable until the state becomes
        // ENABLED or COLLECT_ONLY.
        pendingStats.addAll(prefs.loadStats())
    }

    override fun getPendingStats(count: Int): List<DefaultStat> {
        synchronized(sentStats) { return sentStats.take(count) }
    }

    override fun onStatsSent(stats: List<DefaultStat>, e: SendbirdException?) {
        Logger.dev(">> DefaultStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        if (e == null) {
            var remainingStats: List<DefaultStat>
            synchronized(sentStats) {
                try {
                    // The sent batch is assumed to be the head of sentStats: with 5 cached and 3
                    // sent, the last 2 remain. If more were reported sent than are cached, subList
                    // throws and nothing remains.
                    remainingStats = sentStats.subList(stats.size, sentStats.size).toList()
                } catch (e: Exception) {
                    remainingStats = listOf()
                }
                sentStats.clear()
                sentStats.addAll(remainingStats)
                Logger.dev("sent stats: ${stats.size}, remaining: ${remainingStats.size}, cached stat count: ${sentStats.size}")
            }
            val now = JsonUtils.currentTime()
            synchronized(prefs) {
                Logger.d("updateLastSentAt()")
                // The last-sent time is written only when the stored value is earlier than now.
                if (prefs.sharedPreferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", JsonUtils.currentTime()) < now) {
                    prefs.sharedPreferences.edit().putLong("PREFERENCE_KEY_LAST_SENT_AT", now).apply()
                }
            }
            // The persisted list is cleared here and then rewritten with only the remaining stats,
            // so the store ends up matching sentStats.
            synchronized(prefs) {
                Logger.d("clearStats()")
                val editor = prefs.sharedPreferences.edit()
                editor.remove("PREFERENCE_KEY_STATS")
                editor.putInt("PREFERENCE_KEY_STAT_COUNT", 0)
                editor.apply()
            }
            prefs.saveStats(remainingStats)
        }
    }

    override fun isSendable(config: StatSendConfig, fromAuth: Boolean): Boolean {
        val count = sentStats.size
        val lowerThreshold = config.lowerThreshold
        Logger.dev("++ DefaultStatRepository appendStatAsJson. count: $count lowerThreshold=${lowerThreshold}, fromAuth=$fromAuth")
        // With lowerThreshold 10 a count of 10 or fewer never sends.
        if (count <= lowerThreshold) {
            return false
        }
        if (!fromAuth) {
            val batchSize = config.batchSize
            if (batchSize < 0) {
                return false
            }
            // Outside authentication a send happens only at exactly batchSize or on a multiple of
            // 20: with batchSize 100, a count of 40 passes and 45 does not.
            if (count != batchSize && count % 20 != 0) {
                return false
            }
        } else {
            // When nothing is stored the default is the current time, so the interval is about
            // zero and fails any positive minimum.
            val lastSentAt = prefs.sharedPreferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", JsonUtils.currentTime())
            val minInterval = config.minIntervalSeconds * 1000

            val interval = JsonUtils.currentTime() - lastSentAt
            Logger.dev("++ DefaultStatRepository lastSentAt: $lastSentAt, interval: $interval, minInterval: $minInterval")
            if (interval < minInterval) {
                return false
            }
        }
        return true
    }

    override fun saveStats(state: State, stat: BaseStat): Boolean {
        Logger.dev(">> DefaultStatRepository::saveStats(stat: $stat) state: $state")
        if (stat !is DefaultStat) {
            Logger.dev(">> DefaultStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }
        when (state) {
            State.DISABLED -> return false
            State.PENDING -> {
                // Pending stats are still persisted right away, so they survive a restart and come
                // back through loadCachedStats.
                synchronized(pendingStats) { pendingStats.add(stat) }
                prefs.appendStat(stat)
            }
            State.COLLECT_ONLY,
            State.ENABLED -> {
                synchronized(sentStats) { sentStats.add(stat) }
                prefs.appendStat(stat)
            }
        }
        return true
    }

    override fun clearAll() {
        synchronized(sentStats) { sentStats.clear() }
        synchronized(pendingStats) { pendingStats.clear() }
        synchronized(prefs) {
            Logger.d("clearAll()")
            prefs.sharedPreferences.edit().clear().apply()
        }
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        synchronized(sentStats) {
            // Both lists and the store are filtered the same way, so a type dropped here cannot
            // reappear from any of them.
            sentStats.removeAll { !allowedStatTypes.contains(it.type) }
        }
        synchronized(pendingStats) {
            pendingStats.removeAll { !allowedStatTypes.contains(it.type) }
        }
        synchronized(prefs) {
            Logger.d("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")
            // Loads, filters and rewrites the persisted list under the prefs lock, so a concurrent
            // onStatsSent rewrite cannot interleave with it.
            prefs.saveStats(prefs.loadStats().filter { allowedStatTypes.contains(it.type) })
        }
    }

    override fun onStatStatusChanged(state: State, config: StatSendConfig) {
        Logger.dev(">> DefaultStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            State.DISABLED -> clearAll()
            State.ENABLED,
            State.COLLECT_ONLY -> {
                val statList: MutableList<DefaultStat>
                synchronized(pendingStats) {
                    // Copied and cleared under the lock so sentStats is updated outside it. The
                    // stats are already in the store, so they only move into sentStats.
                    statList = pendingStats.toMutableList()
                    pendingStats.clear()
                }
                synchronized(sentStats) { sentStats.addAll(statList) }
            }

            // Staying pending leaves buffered stats where they are.
            State.PENDING -> {}
        }
    }
}
