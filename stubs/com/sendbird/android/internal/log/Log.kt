// Stand-in for Sendbird Chat's log internals (not served): the levels and tags the first commit's AppLogger
// prints with. A level is printed when its order is at least the logger's minimum level's.
package com.sendbird.android.internal.log

enum class InternalLogLevel(val order: Int) {
    VERBOSE(0), DEV(1), INTERNAL(2), DEBUG(3), INFO(4), WARN(5), ERROR(6)
}

/** The log tag of an area of the SDK. */
enum class PredefinedTag(private val text: String) {
    DEFAULT("Sendbird"), CONNECTION("Sendbird:Connection"), CHANNEL_SYNC("Sendbird:ChannelSync");

    fun tag(): String = text
}
