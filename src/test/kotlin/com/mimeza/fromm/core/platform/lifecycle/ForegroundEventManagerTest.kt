/*
 * Calls ForegroundEventManager.onStateChanged directly with the process lifecycle owner and
 * records each value handed to onForeground.
 */
package com.mimeza.fromm.core.platform.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForegroundEventManagerTest {
    @Test
    fun onlyAStartAfterAStopReportsTheTimeAway() {
        val manager = ForegroundEventManager()
        val reported = mutableListOf<Long>()
        manager.onForeground = { reported.add(it) }
        val owner = ProcessLifecycleOwner.get()

        // A start with no stop before it reports nothing.
        manager.onStateChanged(owner, Lifecycle.Event.ON_START)
        assertTrue(reported.isEmpty())

        manager.onStateChanged(owner, Lifecycle.Event.ON_STOP)
        // Moving lastStopTime 5000 ms into the past makes the next start see at least 5000 ms
        // away, without the test having to wait.
        manager.lastStopTime -= 5_000
        manager.onStateChanged(owner, Lifecycle.Event.ON_START)
        assertEquals(1, reported.size)
        assertTrue(reported[0] >= 5_000)
    }
}
