/*
 * Passes any list it is given, together with the captured receiver, to
 * StatCollectorUtils.handleStats and returns that result.
 */
package com.sendbird.android.internal.stats

internal class StatCollectorManagerFirstCallback(private val receiver: StatCollectorUtils) : (List<*>) -> Any? {
    override fun invoke(p0: List<*>): Any? {
        return StatCollectorUtils.handleStats(receiver, p0)
    }
}
