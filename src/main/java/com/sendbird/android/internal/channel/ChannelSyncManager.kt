/*
 * Keeps a local cache of group channels in step with the server, per list order, by running two
 * kinds of background jobs: paged query syncs (ChannelSync) and changelog syncs
 * (ChannelChangeLogsSync). createChannelSync registers a disabled query sync per order, onStart
 * launches them together with changelog syncs, and onStop disposes all of them. Progress lives in
 * the SECONDARY preferences: comma-joined URL lists per order, a global completion flag and the
 * number of the order that finished first. Until completion, the changelog syncs read the boundary
 * channel of each order from oldestChannelData, which is built from the synced URLs. Once
 * setSyncCompleted runs, later starts run only the changelog sync for the recorded order.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.SuperChannelFilter
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.channel.query.GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL
import com.sendbird.android.channel.query.GroupChannelListQueryOrder.CHRONOLOGICAL
import com.sendbird.android.channel.query.GroupChannelListQueryOrder.LATEST_LAST_MESSAGE
import com.sendbird.android.channel.query.GroupChannelListQueryOrder.METADATA_VALUE_ALPHABETICAL
import com.sendbird.android.channel.query.HiddenChannelFilter
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.channel.query.PublicChannelFilter
import com.sendbird.android.channel.query.UnreadChannelFilter
import com.sendbird.android.internal.caching.ChannelDataSource
import com.sendbird.android.internal.caching.sync.BaseSync.SyncLifeCycle
import com.sendbird.android.internal.log.InternalLogLevel
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.ConnectionContext
import com.sendbird.android.internal.pref.PrefsRegistry
import com.sendbird.android.internal.utils.JsonUtils
import com.sendbird.android.internal.utils.NamedThreadFactory
import com.sendbird.android.internal.utils.PerfTracer
import app.messages.CompatUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import app.log.AppLogger
import app.channel.params.ChangeLogsParams
import app.channel.params.GroupChannelListParams
import prefs.PrefHelper
import query.ChannelSyncQuery
import app.sync.ChannelChangeLogsSync
import app.sync.ChannelSync

internal class ChannelSyncManager(private val context: ConnectionContext, private val channelManager: ChannelManager, private val channelDataSource: ChannelDataSource) : ChannelLifecycle {
    /**
     * Random suffix, so each manager instance uses its own id when it logs start and stop through
     * context.logger.
     */
    private val connectionHandlerId = "CSM_CONNECTION_HANDLER_ID_" + JsonUtils.generateRandomId()
    /**
     * Lower bound for the page size: buildChannelSyncQuery never asks for fewer channels than
     * this.
     */
    private val defaultQueryLimit = 40

    /**
     * One query sync per order; createChannelSync replaces an entry only while it is not running.
     */
    private val querySyncs = ConcurrentHashMap<GroupChannelListQueryOrder, ChannelSync>()
    private val changelogSyncs = ConcurrentHashMap<GroupChannelListQueryOrder, ChannelChangeLogsSync>()
    /**
     * Channel URLs already synced per order; seeded from preferences in init and the source for
     * setupOldestChannelComparisonData.
     */
    private val syncedChannelUrls: ConcurrentHashMap<GroupChannelListQueryOrder, Set<String>> = ConcurrentHashMap()
    private val oldestChannelData: ConcurrentHashMap<GroupChannelListQueryOrder, GroupChannelSortBaseValue?> = ConcurrentHashMap()
    /**
     * One lock per enum constant, looked up by numValue, so each order's numValue must lie in 0
     * until values().size.
     */
    private val orderLocks = GroupChannelListQueryOrder.values().map { Any() }
    /**
     * Orders whose query sync has been submitted; onStart skips resubmitting these while their
     * sync is running.
     */
    private val querySyncingOrders = mutableSetOf<GroupChannelListQueryOrder>()

    init {
        PerfTracer.mark("csyncm1")
        // Once sync is complete, the persisted URL lists have been removed by setSyncCompleted and
        // the comparison data would not be computed anyway, so nothing is loaded.
        if (isChannelSyncComplete) {
            AppLogger.logDebugWithTag(PredefinedTag.CHANNEL_SYNC, "Not loading any synced channel urls. sync is already complete.")
        } else {
            val prefs = PrefsRegistry.SECONDARY
            // last message sync
            (PrefHelper.getString(prefs, "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")?.takeIf { it.isNotEmpty() })?.let {
                val seqn = it.split(",")
                AppLogger.logWithTag(PredefinedTag.CHANNEL_SYNC, "last message : " + seqn.joinToString(prefix = "[", postfix = "]"))
                syncedChannelUrls[LATEST_LAST_MESSAGE] = seqn.toSet()
            }
            PerfTracer.mark("csyncm2")

            // chronological sync
            (PrefHelper.getString(prefs, "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")?.takeIf { it.isNotEmpty() })?.let {
                val ts = it.split(",")
                AppLogger.logWithTag(PredefinedTag.CHANNEL_SYNC, "chronological : " + ts.joinToString(prefix = "[", postfix = "]"))
                syncedChannelUrls[CHRONOLOGICAL] = ts.toSet()
            }
            PerfTracer.mark("csyncm3")

            // alphabetical sync
            (PrefHelper.getString(prefs, "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")?.takeIf { it.isNotEmpty() })?.let {
                val alpha = it.split(",")
                AppLogger.logWithTag(PredefinedTag.CHANNEL_SYNC, "alpha: " + alpha.joinToString(prefix = "[", postfix = "]"))
                syncedChannelUrls[CHANNEL_NAME_ALPHABETICAL] = alpha.toSet()
            }

            // Set oldest channel data to compare
            synchronized(orderLocks[LATEST_LAST_MESSAGE.numValue]) { setupOldestChannelComparisonData(LATEST_LAST_MESSAGE) }
            synchronized(orderLocks[CHRONOLOGICAL.numValue]) { setupOldestChannelComparisonData(CHRONOLOGICAL) }
            synchronized(orderLocks[CHANNEL_NAME_ALPHABETICAL.numValue]) { setupOldestChannelComparisonData(CHANNEL_NAME_ALPHABETICAL) }
        }
        PerfTracer.mark("csyncm2")
    }

    fun buildChannelSyncQuery(query: ChannelSyncQuery): ChannelSyncQuery {
        val order = query.order
        val lth = PrefHelper.getString(PrefsRegistry.SECONDARY, CompatUtils.getLastSyncedTokenKey(order)).orEmpty()
        // For example, a query limit of 20 becomes 40, while a limit of 100 stays 100.
        val limit = maxOf(query.limit, defaultQueryLimit)

        // The filters are wide open (empty, frozen, all member states), apart from hidden
        // channels, which are excluded; the order and limit come from the query.
        val params = GroupChannelListParams(
            order = query.order,
            includeEmpty = true,
            includeChatNotifications = true,
            includeFrozen = true,
            superChannelFilter = SuperChannelFilter.ALL,
            publicChannelFilter = PublicChannelFilter.ALL,
            unreadChannelFilter = UnreadChannelFilter.ALL,
            channelHiddenFilter = HiddenChannelFilter.UNHIDDEN,
            myMemberStateFilter = MyMemberStateFilter.ALL,
            customTypes = null,
            userIds = null,
            name = null,
            nicknameContainFilter = null,
            keys = null,
            limit = limit
        )

        // Only two orders add settings: last-message order takes needsRefresh from a stored flag
        // (false when unset), and metadata order copies the caller's name filter.
        when (query.order) {
            LATEST_LAST_MESSAGE -> {
                params.needsRefresh = PrefHelper.getBoolean(PrefsRegistry.SECONDARY, "KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS") ?: false
            }

            METADATA_VALUE_ALPHABETICAL -> {
                params.nameFilter = query.nameFilter
            }

            else -> {}
        }
        // The stored token for this order is attached, or an empty string if none was saved.
        return ChannelSyncQuery(context, channelManager, params).apply {
            token = lth
        }
    }

    @Synchronized
    override fun onStart() {
        AppLogger.logByLevel(PredefinedTag.CHANNEL_SYNC, InternalLogLevel.DEBUG to ">> ChannelSyncManager::startChannelSync(). useCache: ${context.useCache.get()}, userId: ${context.currentUser?.userId}", InternalLogLevel.INTERNAL to ">> ChannelSyncManager::startChannelSync(). useCache: ${context.useCache.get()}, disabled: false, userId: ${context.currentUser?.userId}")
        when {
            context.useCache.get() -> {
                if (context.isUserMissing()) {
                    AppLogger.logDebugWithTag(PredefinedTag.CHANNEL_SYNC, "-- return (A user is not exists. Connection must be made first.)")
                    onStop()
                } else {
                    context.logger.log(true, connectionHandlerId, StartSyncLogMessage(this))
                    // Reads the order recorded by setSyncCompleted: null when the key was never
                    // written, and LATEST_LAST_MESSAGE when the stored number matches no order.
                    val lastSyncedOrder = PrefsRegistry.SECONDARY.getPreferences()?.let { if (it.contains("KEY_FASTEST_COMPLETED_ORDER")) it.getInt("KEY_FASTEST_COMPLETED_ORDER", 0) else null }?.let { fastestCompleted -> GroupChannelListQueryOrder.values().find { it.numValue == fastestCompleted } ?: LATEST_LAST_MESSAGE  }
                    // After a completed sync with a known order, only the changelog sync of that
                    // order starts; otherwise each registered query sync is started again unless
                    // it is already tracked and running, and a changelog sync starts for the same
                    // order.
                    if (isChannelSyncComplete && lastSyncedOrder != null) {
                        startChangelogsSync(lastSyncedOrder)
                    } else {
                        for ((order, channelSync) in querySyncs) {
                            AppLogger.logDebugWithTag(PredefinedTag.CHANNEL_SYNC, "order: $order, channelSync running: $channelSync")
                            if (!querySyncingOrders.contains(order) || channelSync.lifeCycle != SyncLifeCycle.RUNNING) {
                                startQuerySync2(channelSync, order)
                            }
                            startChangelogsSync(order)
                        }
                    }
                }
            }

            else -> onStop()
        }
    }

    @Synchronized
    override fun onStop() {
        AppLogger.logDebugWithTag(PredefinedTag.CHANNEL_SYNC, ">> ChannelSyncManager::stopChannelSync(). sync done: $isChannelSyncComplete")
        stopQuerySync2()
        stopChangelogsSync2()
        context.logger.find(connectionHandlerId)
    }

    @Synchronized
    fun createChannelSync(query: ChannelSyncQuery) {
        AppLogger.logDebugWithTag(PredefinedTag.CHANNEL_SYNC, "createChannelSync. query order: ${query.order}")
        // Built disabled and only stored here; it does not run until onStart passes it to
        // startQuerySync2.
        val channelSync = ChannelSync(context, channelManager, buildChannelSyncQuery(query), "csm_${query.order}").apply {
            enabled = false
        }
        val order = query.order
        // When the existing sync is running, it is kept and the freshly built one is dropped
        // without being started.
        val existing = querySyncs[order]
        // replaced only when no sync exists or the existing one is not running
        if (existing == null || existing.lifeCycle != SyncLifeCycle.RUNNING) {
            AppLogger.logDebugWithTag(
                PredefinedTag.CHANNEL_SYNC,
                "set new channelSync for order: ${query.order}"
            )
            querySyncs[order] = channelSync
        }
    }

    /**
     * Marks the whole channel sync as complete, not just this order, and records which order got
     * there first.
     */
    fun setSyncCompleted(order: GroupChannelListQueryOrder) {
        AppLogger.logDebugWithTag(PredefinedTag.CHANNEL_SYNC, ">> ChannelSyncManager::setSyncCompleted() order=$order")
        val prefs = PrefsRegistry.SECONDARY
        PrefHelper.putBoolean(prefs, "KEY_CHANNEL_SYNC_COMPLETE", true)
        val numValue = order.numValue
        prefs.getPreferences()?.edit()?.putInt("KEY_FASTEST_COMPLETED_ORDER", numValue)?.apply()
        // The per-order URL lists are no longer needed, since init reads them only while sync is
        // incomplete.
        PrefHelper.remove(prefs, "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
        PrefHelper.remove(prefs, "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        PrefHelper.remove(prefs, "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
        // Only query syncs stop here; changelog syncs keep running.
        stopQuerySync2()
    }

    fun setupOldestChannelComparisonData(order: GroupChannelListQueryOrder) {
        AppLogger.logDebug("setupOldestChannelComparisonData: $order, syncCompleted: $isChannelSyncComplete")

        if (isChannelSyncComplete) return
        // URLs the data source cannot resolve, or that resolve to something other than a
        // GroupChannel, are skipped; an order with no entry gives an empty list.
        val channels = syncedChannelUrls[order]?.mapNotNull { channelDataSource.getChannel(it) as? GroupChannel } ?: emptyList()
        // Takes the first channel under GroupChannelComparator(order); with no channels, the
        // earlier entry in oldestChannelData is left as it is.
        val oldestChannel = channels.sortedWith(GroupChannelComparator(order)).firstOrNull()
        oldestChannel?.also { channel ->
            oldestChannelData[order] = GroupChannelSortBaseValue(channel.createdAt, channel.lastMessage, channel.name, channel.url)
            AppLogger.logVerbose("new oldest data for $order = ${oldestChannelData[order]}")
        }
    }

    fun startChangelogsSync(order: GroupChannelListQueryOrder) {
        AppLogger.logDebugWithTag(PredefinedTag.CHANNEL_SYNC, "ChannelChangeLogsSync start: $order")

        val changelogsSync = changelogSyncs[order]
        if (changelogsSync != null) {
            val lifeCycle = changelogsSync.lifeCycle
            // A sync that is created or running is left alone; one in any other state is replaced
            // by a new one below.
            if (lifeCycle == SyncLifeCycle.CREATED || lifeCycle == SyncLifeCycle.RUNNING) {
                AppLogger.logDebugWithTag(PredefinedTag.CHANNEL_SYNC, "ChannelChangeLogsSync already running: $order")
                return
            }
        }

        val param = ChangeLogsParams().apply {
            customTypes = null
            includeChatNotification = false
            includeEmpty = true
            includeFrozen = true
            includeChatNotification = PrefHelper.getBoolean(PrefsRegistry.SECONDARY, "KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS") ?: false
        }
        // The lambda reads oldestChannelData each time it is called, so later updates from
        // setupOldestChannelComparisonData reach a sync that is already running.
        ChannelChangeLogsSync(context, channelManager, param) { oldestChannelData[order] }.apply {
            enabled = false
            // The sync is registered before submission, so a second call sees it and returns early
            // while it is created or running.
            changelogSyncs[order] = this
            val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("csm-clse"))
            try {
                executor.submit { sync(order) }
            } catch (e: Exception) {
                AppLogger.logWithTag(PredefinedTag.CHANNEL_SYNC, "submit changelogsSync for $order  error: ${AppLogger.getStackTraceText(e)}.")
                // Dropping the entry lets a later startChangelogsSync for this order try again.
                changelogSyncs.remove(order)
            } finally {
                // shutdown lets the submitted task finish, then releases the single thread, so
                // each call owns a short-lived thread.
                executor.shutdown()
            }
        }
    }

    fun startQuerySync2(channelSync: ChannelSync, order: GroupChannelListQueryOrder) {
        AppLogger.logDebugWithTag(PredefinedTag.CHANNEL_SYNC, ">> ChannelSyncManager::startQuerySync() order=$order. syncCompleted: $isChannelSyncComplete")
        if (isChannelSyncComplete) return

        if (!syncedChannelUrls.containsKey(order)) {
            // The order gets an empty URL set if it had none.
            syncedChannelUrls[order] = HashSet()
        }
        querySyncingOrders.add(order)
        val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("csm-cse"))
        try {
            // The manager itself is passed to sync2 along with the order.
            executor.submit { channelSync.sync2(order, this) }
        } catch (e: Exception) {
            AppLogger.logWithTag(PredefinedTag.CHANNEL_SYNC, "submit channelSync for $order error: ${AppLogger.getStackTraceText(e)}.")
            // A rejected submission rebuilds a fresh, disabled sync for the order from the same
            // query and clears the syncing mark, so the next onStart can try again.
            createChannelSync(channelSync.query)
            querySyncingOrders.remove(order)
        } finally {
            executor.shutdown()
        }
    }

    fun stopChangelogsSync2() {
        AppLogger.logDebugWithTag(PredefinedTag.CHANNEL_SYNC, ">> ChannelSyncManager::stopChangelogsSync(). sync done: $isChannelSyncComplete")
        // Every changelog sync is disposed and the map is emptied, so the next startChangelogsSync
        // creates new ones.
        changelogSyncs.values.forEach {
            it.dispose()
        }
        changelogSyncs.clear()
    }

    fun stopQuerySync2() {
        AppLogger.logDebugWithTag(PredefinedTag.CHANNEL_SYNC, ">> ChannelSyncManager::stopQuerySync(). sync done: $isChannelSyncComplete")
        querySyncs.values.forEach {
            it.dispose()
        }
        querySyncs.clear()
        // Clearing the syncing marks as well lets onStart resubmit every order.
        querySyncingOrders.clear()
    }

    companion object {
        val isChannelSyncComplete:Boolean
            get() = PrefHelper.getBoolean(PrefsRegistry.SECONDARY, "KEY_CHANNEL_SYNC_COMPLETE") ?: false
    }
}
