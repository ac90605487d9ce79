/*
 * Carries a vote event's poll id and raw JSON for Poll.applyVoteEvent to merge.
 */
package poll

import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class PollVoteEvent(val pollId: Long, val sourceId: Long, val rawJson: JsonObject) {
    override fun toString(): String {
        return "PollVoteEvent(pollId=$pollId, rawJson=$rawJson)"
    }
}
