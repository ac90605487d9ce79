/*
 * Collects notification stats in memory, persists each accepted one to a preferences-backed store,
 * decides when a batch is due to be sent, and trims the batch once it has gone. Stats enter
 * through saveStats. In the PENDING state they are held in pendingStats; in COLLECT_ONLY or
 * ENABLED they go into cachedStats. A later change to COLLECT_ONLY or ENABLED drains pendingStats
 * into the cache. takeStats hands out the oldest cached stats, and a successful onStatsSent drops
 * the same number from the front, records them in sentStats, stamps the last-sent time and
 * rewrites storage with the rest. Each collection has its own lock, and storage is locked on the
 * store object.
 */
package com.sendbird.android.internal.stats.collector

import android.content.Context
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.NotificationStat
import com.sendbird.android.internal.stats.RealtimeStatStore
import com.sendbird.android.internal.stats.StatCollectorManager.State
import com.sendbird.android.internal.stats.StatSendConfig
import com.sendbird.android.internal.utils.JsonUtils
import app.log.AppLogger

internal class RealtimeStatCollector(
    context: Context
) : StatCollector {

    /**
     * Ordered send queue. takeStats reads from its front and onStatsSent removes the same count
     * from the front, so insertion order must be kept.
     */
    private val cachedStats = ArrayList<BaseStat>()
    /**
     * Holds stats accepted while PENDING until a COLLECT_ONLY or ENABLED transition moves them
     * into cachedStats; clearAll empties it.
     */
    private val pendingStats = ArrayList<BaseStat>()
    /**
     * Stats confirmed sent. saveStats and cacheFlushedStat refuse any stat found here. clearAll
     * does not touch it.
     */
    private val sentStats = HashSet<BaseStat>()
    /**
     * Lazy, so context.asStatsPrefs() only runs when storage is first used.
     */
    private val storageLazy = lazy { context.asStatsPrefs() }
    private val storage: RealtimeStatStore
        get() = storageLazy.value

    /**
     * Returns a snapshot of up to count stats from the front without removing them; for example,
     * with 5 cached and count 3 it returns the first 3.
     */
    override fun takeStats(count: Int): List<BaseStat> = synchronized(cachedStats) {
        return@synchronized cachedStats.take(count)
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<String>) {
        synchronized(cachedStats) {
            cachedStats.removeAll { it.isDisallowedStatType(allowedStatTypes) }
        }
        synchronized(pendingStats) {
            pendingStats.removeAll { it.isDisallowedStatType(allowedStatTypes) }
        }
        // Stats that pass the filter are written back, so the persisted list keeps only types
        // contained in allowedStatTypes.
        val store = storage
        synchronized(store) {
            AppLogger.logDebug("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")
            val allowedStats = store.loadStats().filter { allowedStatTypes.contains(it.type) }
            store.saveStats(allowedStats)
        }
    }

    /**
     * Skips non-notification stats and already-sent ones, and checks the cache before adding, so
     * flushing the same stat twice caches it once.
     */
    private fun cacheFlushedStat(stat: BaseStat) {
        if (stat !is NotificationStat) return
        if (synchronized(sentStats) { sentStats.contains(stat) }) return
        synchronized(cachedStats) {
            if (!cachedStats.contains(stat)) cachedStats += stat
        }
    }

    override fun onStatStatusChanged(state: State, config: StatSendConfig) {
        AppLogger.logDev(">> RealtimeStatCollector::onStatStatusChanged() stats: $state")
        // PENDING and any other state leave all collections unchanged here.
        when (state) {
            State.DISABLED -> clearAll()
            State.COLLECT_ONLY -> {
                // Drains under the lock but caches outside it, so the cachedStats lock is taken
                // without holding pendingStats.
                val pendingStats = synchronized(this.pendingStats) {
                    val flushed = this.pendingStats.toList()
                    this.pendingStats.clear()
                    flushed
                }
                pendingStats.forEach { stat -> cacheFlushedStat(stat) }
            }
            State.ENABLED -> {
                // Same drain as COLLECT_ONLY: copy and clear under the pendingStats lock, then
                // cache the copy outside it.
                val pendingStats = synchronized(this.pendingStats) {
                    val flushed = this.pendingStats.toList()
                    this.pendingStats.clear()
                    flushed
                }
                pendingStats.forEach { stat -> cacheFlushedStat(stat) }
            }
            else -> {}
        }
    }

    /**
     * For example, with minCount 10 and maxCount 50: a count of 10 returns false, 50 returns true
     * at once, and 20 returns true only if at least intervalSeconds have passed since the stored
     * last-sent time. When no time is stored, the default is now, so the elapsed interval is about
     * zero.
     */
    override fun shouldSendStats(config: StatSendConfig, isForced: Boolean): Boolean {
        val count = cachedStats.size
        AppLogger.logDev("++ RealtimeStatCollector appendStatAsJson. count: $count, minStatCount: ${config.maxCount}, lowerThreshold=${config.minCount}")
        if (count <= config.minCount) return false

        val isOverMaxCount = count >= config.maxCount

        val lastSentAt = storage.preferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", JsonUtils.nowMillis())
        if (!isOverMaxCount && lastSentAt > 0) {
            // check minimum sending interval
            val minInterval = config.intervalSeconds * 1000
            val interval = JsonUtils.nowMillis() - lastSentAt
            AppLogger.logDev("interval: $interval, minInterval: $minInterval")
            if (interval >= minInterval) {
                return true
            }
        }

        return isOverMaxCount
    }

    /**
     * Checks run in order: type, then already sent, then already cached, then state. It returns
     * true only when the stat was added to a list and appended to storage.
     */
    override fun saveStats(state: State, stat: BaseStat): Boolean {
        AppLogger.logDev(">> RealtimeStatRepository::saveStats(stat: $stat) state: $state")
        if (stat !is NotificationStat) {
            AppLogger.logDev(">> RealtimeStatCollector::appendStats(stat: $stat) invalid stat type")
            return false
        }
        if (synchronized(sentStats) { sentStats.contains(stat) }) {
            AppLogger.logDev(">> RealtimeStatCollector::appendStats(stat: $stat) already sent")
            return false
        }

        if (synchronized(cachedStats) { cachedStats.contains(stat) }) {
            AppLogger.logDev(">> RealtimeStatCollector::appendStats(stat: $stat) already cached")
            return false
        }
        when (state) {
            State.PENDING -> {
                synchronized(pendingStats) {
                    pendingStats += stat
                }
                storage.appendStat(stat)
            }
            // A DISABLED collector neither stores nor persists the stat.
            State.DISABLED -> return false
            State.COLLECT_ONLY -> {
                synchronized(cachedStats) {
                    cachedStats += stat
                }
                storage.appendStat(stat)
            }
            State.ENABLED -> {
                synchronized(cachedStats) {
                    cachedStats += stat
                }
                storage.appendStat(stat)
            }
            else -> {}
        }
        return true
    }

    override fun clearAll() {
        synchronized(cachedStats) {
            cachedStats.clear()
        }
        synchronized(pendingStats) {
            pendingStats.clear()
        }
        val store = storage
        synchronized(store) {
            AppLogger.logDebug("clearAll()")
            // Clears every preference in the store, the last-sent time included, not only the
            // stats entry.
            store.preferences.edit().clear().apply()
        }
    }

    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        AppLogger.logDev(">> RealtimeStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        // On failure the cache stays as is, so the same stats are taken again next time.
        if (e != null) return

        val remainingStats = synchronized(cachedStats) {
            // For example, with 5 cached and 3 sent, the last 2 remain. If more were reported sent
            // than are cached, subList throws and the cache ends up empty.
            val remaining = try {
                cachedStats.subList(stats.size, cachedStats.size).toList()
            } catch (e: Exception) {
                emptyList()
            }
            cachedStats.clear()
            cachedStats.addAll(remaining)
            AppLogger.logDev("sent stats: ${stats.size}, remaining: ${remaining.size}, cached stat count: ${cachedStats.size}")
            remaining
        }

        synchronized(sentStats) {
            sentStats.addAll(stats)
        }

        // update storage - clear only for sent stats
        val store = storage
        val now = JsonUtils.nowMillis()
        synchronized(store) {
            AppLogger.logDebug("updateLastSentAt()")
            // Only moves the last-sent time forward. The default is read at a slightly later
            // moment than now, so an unset key is also left unwritten.
            if (store.preferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", JsonUtils.nowMillis()) < now) {
                store.preferences.edit().putLong("PREFERENCE_KEY_LAST_SENT_AT", now).apply()
            }
        }
        val statsStore = storage
        synchronized(statsStore) {
            AppLogger.logDebug("clearStats()")
            val editor = statsStore.preferences.edit()
            // The old list is removed first, then saveStats below writes only the stats still
            // cached.
            editor.remove("PREFERENCE_KEY_STATS")
            editor.apply()
        }
        storage.saveStats(remainingStats)
    }

    override fun restorePendingStats() {
        // Loads persisted stats into pendingStats so that the next COLLECT_ONLY or ENABLED
        // transition moves them into the cache.
        pendingStats.addAll(storage.loadStats())
    }
}
