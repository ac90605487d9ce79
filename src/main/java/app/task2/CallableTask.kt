/*
 * Packs a numbered job and two untyped values into a Callable so it can be run later, for example
 * by an executor. The kind is fixed at construction and picks one branch of call(). That branch
 * casts target and argument to the types it expects and returns its own result. Most kinds forward
 * straight to a static helper. The longer branches trim cached channel messages down to a size
 * limit, hand a SendbirdException to a connection manager's held value, load shared-preferences
 * files, and maintain stat collectors and their allowed stat types. The secondary constructors
 * preset target and argument for the preference and stream kinds.
 */
package app.task2

import android.content.Context
import android.content.Intent
import com.airbnb.lottie.LottieAnimationView
import com.brightcove.player.network.DownloadManager
import com.brightcove.player.store.DownloadRequestSet
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.core.Query
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.inappmessaging.internal.ProtoStorageClient
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.protobuf.c_2
import com.google.protobuf.r0_2
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.StatCollectorManager
import com.sendbird.android.message.SendingStatus
import cache.CacheKeyUtils
import app.log.AppLogger
import kotlin.jvm.internal.Ref
import localcache.ChannelDeletionCandidate
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

/**
 * The fields are untyped so one class can carry every job. If the values given do not match a
 * kind's casts, the job fails with ClassCastException only when call runs, not at construction.
 */
class CallableTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Callable<Any> {

    /**
     * Puts one of three static values as target and the Context as argument: kind 14 gets the
     * value of d, kind 15 the value of f, and any other kind the value of b.
     */
    constructor(context: Context, kind: Int) : this(
        kind,
        when (kind) {
            14 -> com.sendbird.android.internal.pref.a_2.d
            15 -> com.sendbird.android.internal.pref.a_2.f
            else -> com.sendbird.android.internal.pref.a_2.b
        },
        context
    )

    /**
     * Builds a kind 1 job with no argument, so branch 1 passes a null second value along with the
     * stream.
     */
    constructor(stream: ByteArrayInputStream) : this(1, stream, null)

    /**
     * Dispatches on kind. Any value outside 0 through 17 falls to the final branch, which treats
     * target and argument as stat utilities and a collector state.
     */
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val view = target as LottieAnimationView
                val key = argument as String
                // Both paths pass the view's context and the key. Only when M is true is a third
                // value built; for example, key intro gives asset_intro. Otherwise the third value
                // is null.
                if (view.M) {
                    val ctx = view.getContext()
                    OptionActionListener.b(ctx, key, "asset_${key}" )
                } else {
                    val ctx = view.getContext()
                    OptionActionListener.b(ctx, key, null)
                }
            }

            1 -> OptionActionListener.c(target as InputStream, argument as String?)

            // Kinds 2 to 10 forward target and argument unchanged to a static helper of the cast
            // class, and its return value becomes the result of call.
            2 -> DownloadManager.d(target as DownloadManager,
                argument as DownloadRequestSet
            )

            3 -> UserMetadata.a(
                target as UserMetadata,
                argument as List<*>
            )

            4 -> FirestoreClient.g(target as FirestoreClient,
                argument as Query
            )

            5 -> FirestoreClient.v(target as FirestoreClient,
                argument as DocumentKey
            )

            6 -> ProtoStorageClient.a(target as ProtoStorageClient,
                argument as c_2
            )

            7 -> ProtoStorageClient.b(target as ProtoStorageClient,
                argument as r0_2
            )

            8 -> FcmBroadcastProcessor.b(target as Context, argument as Intent)
            9 -> FirebaseRemoteConfig.a(
                target as FirebaseRemoteConfig,
                argument as FirebaseRemoteConfigSettings
            )

            10 -> ConfigCacheClient.b(
                target as ConfigCacheClient,
                argument as ConfigContainer
            )

            // Channels are ranked by the chosen comparator and emptied one at a time until dbSize
            // is no longer above L or no candidates remain. dbSize is the caller's Ref.LongRef and
            // is updated in place, so the caller sees the final size.
            11 -> {
                val cacheManager = target as com.sendbird.android.internal.caching.d_2
                val dbSize = argument as Ref.LongRef
                val inProgress = cacheManager.K
                // Only entries of type r_2 are kept; any other objects in the returned collection
                // are skipped.
                val allChannels = cacheManager.e.v0() as Iterable<*>
                val channels = mutableListOf<com.sendbird.android.channel.r_2>()
                for (obj in allChannels) {
                    if (obj is com.sendbird.android.channel.r_2) {
                        channels.add(obj)
                    }
                }
                val connectionContext = cacheManager.a
                val maxSizeMb = connectionContext.a.localCacheConfig.maxSizeMb
                val clearOrder = connectionContext.a.localCacheConfig.clearOrder
                AppLogger.logDebug("emptying the db. currentSize: ${dbSize.element}, maxSize set: ${maxSizeMb}MB, order: $clearOrder")
                try {
                    // ordinal 0 takes the configured comparator when one is set
                    val sortComparator = when (clearOrder.ordinal) {
                        // Ordinal 1 always uses M. Any ordinal other than 0 or 1 throws
                        // NoWhenBranchMatchedException, and the finally block still runs.
                        1 -> cacheManager.M
                        0 -> {
                            val config = connectionContext.a.localCacheConfig
                            config.comparator ?: cacheManager.M
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Each channel is paired with its count of SUCCEEDED messages, and channels
                    // with a count of zero are dropped. The loop therefore never spends a step on
                    // a channel with nothing counted to delete.
                    val channelsSortedToDeletion = channels
                        .map { channel ->
                            ChannelDeletionCandidate(
                                channel,
                                cacheManager.d.q0(channel.d, SendingStatus.SUCCEEDED)
                            )
                        }
                        .filter { chd ->
                            chd.messageCount > 0
                        }
                        .sortedWith(sortComparator)
                        .toMutableList()
                    AppLogger.logDebug("total channels: ${channels.size}, channels sorted to deletion: ${channelsSortedToDeletion.size}")
                    if (channelsSortedToDeletion.isNotEmpty()) {
                        val done = mutableListOf<ChannelDeletionCandidate>()
                        // Example: with dbSize 120, L 100 and a first channel that frees 30, the
                        // size becomes 90 and the loop stops after one channel; later candidates
                        // are not touched.
                        while (dbSize.element > cacheManager.L) {
                            if (channelsSortedToDeletion.isEmpty()) break
                            channelsSortedToDeletion.removeFirstOrNull()?.let {
                                val channel = it.channel
                                AppLogger.logDebug("deleting messages in channel: ${channel.h()}. messageCount: ${it.messageCount}")
                                done.add(it)
                                // Deletes the channel's SUCCEEDED messages. The returned number is
                                // subtracted from dbSize when the size is estimated rather than
                                // measured.
                                val deleteMessages = cacheManager.g(
                                    CacheKeyUtils.toCacheKey(channel.h()),
                                    SendingStatus.SUCCEEDED,
                                )
                                // When d.u() is true, the real file length of sendbird_master.db
                                // is read back; otherwise the deleted amount is subtracted from
                                // the previous value as an estimate.
                                dbSize.element = if (cacheManager.d.u()) {
                                    connectionContext.a.context.getDatabasePath("sendbird_master.db")
                                        .length()
                                } else {
                                    (dbSize.element - deleteMessages).apply {
                                        AppLogger.logDebug("deletedSize: $deleteMessages, estimatedReducedSize: $this")
                                    }
                                }
                                // Clamps an estimate that overshoots, such as 40 minus 55, to zero
                                // so the loop condition and the logs never see a negative size.
                                if (dbSize.element < 0L) {
                                    dbSize.element = 0L
                                }
                                AppLogger.logDebug("dbSize after deleting channel ${channel.h()}: ${dbSize.element}")
                            }
                        }
                        AppLogger.logDebug("dbSize after all deletion: ${connectionContext.a.context.getDatabasePath("sendbird_master.db").length()}B, deleted channels(${done.size}): $done")
                    }
                } finally {
                    // Runs even when sorting or deletion throws, so the flag K is set to false and
                    // f() is called on every exit from the try block.
                    inProgress.set(false)
                    cacheManager.f()
                }
                Unit
            }

            12 -> {
                // Casts the value currently held in L to l_2 and hands it the manager and the
                // exception; the branch then returns Unit.
                val connectionManager = target as com.sendbird.android.internal.network.connection.g_2
                val sendbirdException = argument as SendbirdException
                AppLogger.logError("csm onSessionRefreshError submitted")
                val pair = connectionManager.L.get() as com.sendbird.android.internal.network.connection.state.l_2
                pair.d(
                    connectionManager,
                    sendbirdException
                )
                Unit
            }

            13 -> {
                val prefsRegistry = target as com.sendbird.android.internal.pref.a_2
                val context = argument as Context
                // Kinds 13, 14 and 15 differ only in the preference file name and the static field
                // they fill. Locking on the target serialises jobs that share that target. Using
                // the application context keeps the stored preferences from holding on to a
                // shorter-lived context.
                synchronized(prefsRegistry) {
                    com.sendbird.android.internal.pref.a_2.c = context.applicationContext.getSharedPreferences(
                        "com.sendbird.sdk.messaging.app_lifecycle_preference",
                        Context.MODE_PRIVATE
                    )
                }
            }

            14 -> {
                val prefsRegistry = target as com.sendbird.android.internal.pref.a_2
                val context = argument as Context
                synchronized(prefsRegistry) {
                    com.sendbird.android.internal.pref.a_2.e = context.applicationContext.getSharedPreferences(
                        "com.sendbird.sdk.messaging.local_cache_preference",
                        Context.MODE_PRIVATE
                    )
                }
            }

            15 -> {
                val prefsRegistry = target as com.sendbird.android.internal.pref.a_2
                val context = argument as Context
                synchronized(prefsRegistry) {
                    com.sendbird.android.internal.pref.a_2.g = context.applicationContext.getSharedPreferences(
                        "com.sendbird.sdk.messaging.user_lifecycle_preference",
                        Context.MODE_PRIVATE
                    )
                }
            }

            16 -> {
                val baseStat = target as BaseStat
                val utils = argument as com.sendbird.android.internal.stats.f_2
                val statString = baseStat.toString()
                val utilState = utils.s.toString()
                val allowedStatTypes = utils.a
                AppLogger.logDev("append(stat: $statString) in worker. state: $utilState, allowedStatTypes: $allowedStatTypes")
                // Returns false without touching any collector when the stat's type is not in the
                // allowed set a, which branch 17 rebuilds.
                if (allowedStatTypes.contains(baseStat.type)) {
                    val statTypeHolder = utils.c[baseStat.type.statConfigType]
                    var appended = false
                    if (statTypeHolder != null) {
                        val utilityState = utils.s
                        val statCollector = statTypeHolder.b
                        // Appending happens only when d_2.F(e) returns true. Whenever the
                        // collector accepts the stat, e is called with the config from d for the
                        // type, the holder, false and 0L.
                        val isScheduledSend = !com.sendbird.android.internal.utils.d_2.F(statTypeHolder.e)
                        appended = if (!isScheduledSend) {
                            statCollector.e(utilityState, baseStat)
                        } else false
                        AppLogger.logDev("append to repo: " + statCollector.javaClass.simpleName + ", appended: " + appended)
                        if (appended) {
                            utils.e(utils.d(baseStat.type.statConfigType), statTypeHolder, false, 0L)
                        }
                    }
                    // The branch result is true only when a holder exists for the type, the check
                    // passed and the collector reported the stat appended.
                    appended
                } else false
            }

            17 -> {
                val statCollectorUtils = target as com.sendbird.android.internal.stats.f_2
                val appInfo = argument as com.sendbird.android.a_2
                val allowedStatTypes = statCollectorUtils.a
                // The set is cleared before it is rebuilt, so types from earlier features never
                // survive. Example: features {x, y} with a map holding only x -> [A, B] give the
                // set {A, B}, and y is ignored.
                allowedStatTypes.clear()
                val allowedFeatures = appInfo.a()
                val keys = com.sendbird.android.internal.utils.e_2.d.keys

                val statTypes = allowedFeatures
                    .intersect(keys)
                    .mapNotNull {
                        com.sendbird.android.internal.utils.e_2.d[it]
                    }
                    .flatten()

                allowedStatTypes.addAll(statTypes)

                // Every holder's collector is given the same rebuilt set.
                for ((_, entry) in statCollectorUtils.c) {
                    val holder = entry
                    holder.b.b(allowedStatTypes)
                }
            }

            else -> {
                // Reacts to a collector state change for every registered stat config type. Each
                // holder's collector receives the state and the config from d for its type.
                val statCollectorUtils = target as com.sendbird.android.internal.stats.f_2
                val state = argument as StatCollectorManager.State

                val entries = statCollectorUtils.c.entries
                for ((key, value) in entries) {
                    val statConfigType = key
                    val statCollectorHolder = value
                    val sendConfigFor = statCollectorUtils.d(statConfigType)
                    AppLogger.logDev(">> StatCollectorContractImpl::onStatStatusChanged(${statCollectorHolder.a}) stats: $state")
                    // Only DISABLED also calls e.b(true) on the holder, and it does so before the
                    // collector is told the new state.
                    when (state) {
                        StatCollectorManager.State.DISABLED -> {
                            statCollectorHolder.e.b(true)
                        }
                        else -> {}
                    }
                    statCollectorHolder.b.c(state, sendConfigFor)
                }
            }
        }
    }
}
