/*
 * Bundles one stat collector with its config type, result callback and enabled flag, together with
 * a dedicated single-thread scheduler and a running flag.
 */
package com.sendbird.android.internal.stats.collector

import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.StatConfigType
import com.sendbird.android.internal.utils.NamedThreadFactory
import com.sendbird.android.internal.utils.SingleThreadScheduler
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

internal class StatCollectorHolder(
    val statConfigType: StatConfigType,
    val collector: StatCollector,
    val callback: (Result<List<BaseStat>>) -> Unit,
    val enabled: Boolean
) {
    /**
     * Every holder creates its own scheduled executor thread, named "sc-sw".
     */
    val scheduler = SingleThreadScheduler(
        Executors.newSingleThreadScheduledExecutor(NamedThreadFactory("sc-sw"))
    )
    /**
     * Starts false; being atomic, it can be read and set from different threads.
     */
    val running = AtomicBoolean(false)
}
