/*
 * Carries a poll update's target id and raw JSON for Poll.applyUpdateEvent.
 */
package poll

import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class PollUpdateEvent(val pollId: Long, val sourceId: Long, val rawJson: JsonObject) {
    override fun toString(): String {
        return "PollUpdateEvent(rawJson=$rawJson)"
    }
}
