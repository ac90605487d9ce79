/*
 * Holds one poll option, with a mutable vote count and the timestamp of the last vote event
 * applied to it. Poll builds these from JSON and updates voteCount and lastVoteEventAt in place.
 * toJson writes them back under the keys Poll parses, with lastVoteEventAt stored as "ts".
 */
package poll

import com.sendbird.android.shadow.com.google.gson.JsonObject
import app.dispatch4.RequestManager

internal class PollOption(
    val pollId: Long,
    val optionId: Long,
    val text: String,
    val createdBy: String?,
    val createdAt: Long,
    voteCount: Long,
    updatedAt: Long,
    lastVoteEventAt: Long,
    val requestQueue: RequestManager,
) {
    /**
     * updatedAt is fixed per instance; Poll takes the newest value across all options when
     * deciding whether an update event is stale.
     */
    val updatedAt: Long = updatedAt

    var voteCount: Long = voteCount

    /**
     * An incoming vote event changes this option's count only when the event's ts is at least this
     * value; equal timestamps still apply.
     */
    var lastVoteEventAt: Long = lastVoteEventAt

    fun toJson(): JsonObject {
        return JsonObject().also {
            it.addProperty("poll_id", pollId)
            it.addProperty("id", optionId)
            it.addProperty("text", text)
            it.addProperty("vote_count", voteCount)
            it.addProperty("created_by", createdBy)
            it.addProperty("created_at", createdAt)
            it.addProperty("updated_at", updatedAt)
            it.addProperty("ts", lastVoteEventAt)
        }
    }

    /**
     * Equality covers every field, including the mutable voteCount and lastVoteEventAt and the
     * requestQueue. The hash therefore changes whenever a vote event updates this option, unlike
     * Poll, whose equality rests on ids alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollOption) return false

        if (pollId != other.pollId) return false
        if (optionId != other.optionId) return false
        if (text != other.text) return false
        if (createdBy != other.createdBy) return false
        if (createdAt != other.createdAt) return false
        if (voteCount != other.voteCount) return false
        if (updatedAt != other.updatedAt) return false
        if (lastVoteEventAt != other.lastVoteEventAt) return false
        if (requestQueue != other.requestQueue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pollId.hashCode()
        result = 31 * result + optionId.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + voteCount.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + lastVoteEventAt.hashCode()
        result = 31 * result + requestQueue.hashCode()
        return result
    }

    override fun toString(): String {
        return "PollOption(" +
                "pollId=$pollId, " +
                "id=$optionId, " +
                "text=$text, " +
                "createdBy=$createdBy, " +
                "createdAt=$createdAt, " +
                "_voteCount=$voteCount, " +
                "_updatedAt=$updatedAt, " +
                "lastPollVoteEventAppliedAt=$lastVoteEventAt, " +
                "requestQueue=$requestQueue" +
                ")"
    }


}
