/*
 * Holds a mutable poll and keeps it current from server JSON. applyJson overwrites each field only
 * when its lookup yields a value, and both event handlers end by calling it. applyUpdateEvent
 * first drops events older than the poll's newest timestamp. applyVoteEvent first moves per-option
 * vote counts forward by event time. toJson writes the fields back under the keys applyJson reads,
 * and identity rests only on pollId and messageId, so a poll stays equal to itself while its other
 * fields change.
 */
package poll

import com.sendbird.android.internal.main.h_2
import com.sendbird.android.internal.utils.d_2
import com.sendbird.android.poll.PollStatus
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import kotlin.math.max
import app.log.AppLogger
import pollmanager.OptionVoteCount
import pollmanager.PollManager

/**
 * context is kept so that each option rebuilt from JSON receives context.e() as its requestQueue;
 * pollId and messageId are the only fields that can never be reassigned.
 */
internal class Poll(
    private val context: h_2,
    pollManager: PollManager,
    val pollId: Long,
    val messageId: Long,
    var title: String,
    var data: PollData?,
    voterCount: Long,
    options: List<PollOption>,
    createdBy: String?,
    allowUserSuggestion: Boolean,
    allowMultipleVotes: Boolean,
    var createdAt: Long,
    updatedAt: Long,
    closeAt: Long,
    status: PollStatus,
    votedPollOptionIds: List<Long>,
) {
    /**
     * Constructor values are copied into vars so that applyJson and the event handlers can
     * overwrite them in place on the same Poll instance.
     */
    var voterCount: Long = voterCount
    var options: List<PollOption> = options
    var createdBy: String? = createdBy
    var allowUserSuggestion: Boolean = allowUserSuggestion
    var allowMultipleVotes: Boolean = allowMultipleVotes
    var updatedAt: Long = updatedAt
    var closeAt: Long = closeAt
    var status: PollStatus = status
    var votedPollOptionIds: List<Long> = votedPollOptionIds

    /**
     * Partial merge: a lookup that yields null leaves its field unchanged, so a sparse event JSON
     * only touches the fields it carries.
     */
    fun applyJson(jsonObject: JsonObject) {
        d_2.D(jsonObject, "title")?.let { title = it }

        // data is replaced only when "data" is a JSON object whose text lookup yields a value; a
        // JSON null or a primitive keeps the old data, so data is never cleared here.
        val newData = jsonObject.get("data")?.let { dataJson ->
            if (dataJson is JsonObject) {
                d_2.D(dataJson.asJsonObject, "text")?.let { PollData(it) }
            } else {
                null
            }
        }
        newData?.let { data = it }

        d_2.B(jsonObject, "voter_count")?.let { voterCount = it.toLong() }

        // When the array is present, the whole option list is replaced: non-object elements are
        // dropped, and options missing from the array disappear, which is why applyUpdateEvent
        // prunes votedPollOptionIds afterwards. Each option's "ts" fills its lastVoteEventAt, the
        // value applyVoteEvent compares against.
        d_2.x(jsonObject, "options")?.let { jsonArray ->
            val newOptions = mutableListOf<PollOption>()
            jsonArray.forEach { jsonElement ->
                if (jsonElement is JsonObject) {
                    val optionJson = jsonElement.asJsonObject
                    newOptions.add(
                        PollOption(
                            d_2.A(optionJson, "poll_id", -1L),
                            d_2.A(optionJson, "id", -1L),
                            d_2.C(optionJson, "text", "POLL_OPTION_DEFAULT_TEXT"),
                            d_2.D(optionJson, "created_by"),
                            d_2.A(optionJson, "created_at", -1L),
                            d_2.A(optionJson, "vote_count", -1L),
                            d_2.A(optionJson, "updated_at", -1L),
                            d_2.A(optionJson, "ts", -1L),
                            context.e(),
                        )
                    )
                }
            }

            options = newOptions
        }

        d_2.D(jsonObject, "created_by")?.let { createdBy = it }
        d_2.s(jsonObject, "allow_user_suggestion")?.let { allowUserSuggestion = it }
        d_2.s(jsonObject, "allow_multiple_votes")?.let { allowMultipleVotes = it }
        d_2.B(jsonObject, "created_at")?.let { createdAt = it.toLong() }
        d_2.B(jsonObject, "updated_at")?.let { updatedAt = it.toLong() }
        d_2.B(jsonObject, "close_at")?.let { closeAt = it.toLong() }
        // If PollStatus.from yields null for the string, the current status is kept.
        d_2.D(jsonObject, "status")?.let { PollStatus.from(it)?.let { status = it } }
        d_2.o(jsonObject, "voted_option_ids")?.let { votedPollOptionIds = it }
    }

    /**
     * Applies an update only if it is at least as new as the poll, where newness on each side is
     * the larger of the poll's updated_at and its options' newest updatedAt. Example: a poll at 50
     * with options up to 70 gives 70, and an event at 60 with options up to 65 gives 65; since 70
     * > 65, the event is dropped. Equal values are applied.
     */
    fun applyUpdateEvent(polUpdateEvent: PollUpdateEvent) {
        if (pollId != polUpdateEvent.pollId) {
            AppLogger.warn("current poll id is $pollId but tried to apply PEDI with poll id ${polUpdateEvent.pollId}")
            return
        }

        val jsonObject = polUpdateEvent.rawJson
        val newerPollUpdatedAt = d_2.A(jsonObject, "updated_at", -1L)

        // Options are parsed here only to find their newest updatedAt; applyJson parses them again
        // if the event passes the staleness check.
        val newPollOptions = d_2.x(jsonObject, "options")?.let { jsonArray ->
            val newPollOptions = mutableListOf<PollOption>()
            jsonArray.forEach { jsonElement ->
                if (jsonElement is JsonObject) {
                    val optionJson = jsonElement.asJsonObject
                    newPollOptions.add(
                        PollOption(
                            d_2.A(optionJson, "poll_id", -1L),
                            d_2.A(optionJson, "id", -1L),
                            d_2.C(optionJson, "text", "POLL_OPTION_DEFAULT_TEXT"),
                            d_2.D(optionJson, "created_by"),
                            d_2.A(optionJson, "created_at", -1L),
                            d_2.A(optionJson, "vote_count", -1L),
                            d_2.A(optionJson, "updated_at", -1L),
                            d_2.A(optionJson, "ts", -1L),
                            context.e(),
                        )
                    )
                }
            }

            newPollOptions
        } ?: emptyList()

        val newPollOptionUpdatedAt = newPollOptions.maxByOrNull { it.updatedAt }?.updatedAt ?: -1
        val newPollUpdatedAt = max(newerPollUpdatedAt, newPollOptionUpdatedAt)

        val currentPollOptionUpdatedAt = options.maxByOrNull { it.updatedAt }?.updatedAt ?: -1
        val currentPollUpdatedAt = max(updatedAt, currentPollOptionUpdatedAt)

        if (currentPollUpdatedAt > newPollUpdatedAt) {
            AppLogger.info("current poll's updated at($updatedAt) is bigger than event's updated at($jsonObject).")
            return
        }

        // applyJson runs only after the staleness check, so an older event cannot overwrite newer
        // fields.
        applyJson(jsonObject)

        // Read after applyJson, so these ids already reflect the event's option list.
        val newOptionIds = options.map { it.optionId }.toSet()
        // keeps only voted ids whose options still exist
        val updatedPollOptionIds = votedPollOptionIds.toSet().intersect(newOptionIds)

        // Example: voted [3, 5] with options 3 and 4 remaining gives [3]; duplicates in the old
        // list collapse to one.
        votedPollOptionIds = updatedPollOptionIds.toList()
    }

    /**
     * An option takes a new count only when the event ts is not older than its lastVoteEventAt and
     * "updated_vote_counts" holds an entry with its id. Example: with lastVoteEventAt 100, a ts of
     * 100 applies and a ts of 99 is ignored for that option.
     */
    fun applyVoteEvent(pollVoteEvent: PollVoteEvent) {
        if (pollId != pollVoteEvent.pollId) {
            AppLogger.warn("current poll id is $pollId but tried to apply VOTE with poll id ${pollVoteEvent.pollId}")
            return
        }

        val jsonObject = pollVoteEvent.rawJson

        // Apply option's vote count only which are connected by vote event
        options.forEach { option ->
            val eventAt = d_2.A(jsonObject, "ts", -1L)

            // When this check hits, every option is skipped, but applyJson below still runs.
            if (pollVoteEvent.pollId == -1L || eventAt == -1L) {
                AppLogger.warn("malformed data from server:$jsonObject")
                return@forEach
            }

            if (option.lastVoteEventAt <= eventAt) {
                // A missing array becomes an empty one, so no entry matches and this option's
                // count stays as it was.
                val updatedVoteCounts = d_2.x(jsonObject, "updated_vote_counts") ?: JsonArray(0)
                val optionVoteCount = updatedVoteCounts.mapNotNull { jsonElement ->
                    val updatedVoteCount = jsonElement as? JsonObject
                    if (updatedVoteCount == null) {
                        AppLogger.devel("jsonObject is null")
                        return@mapNotNull null
                    }

                    // Entries whose id or count comes back as -1 are only logged, not dropped, so
                    // they still take part in the match below.
                    OptionVoteCount(
                        optionId = d_2.A(updatedVoteCount, "option_id", -1L).also {
                            if (it == -1L)
                                AppLogger.devel("optionId is invalid. jsonObject=$updatedVoteCount")
                        },
                        voteCount = d_2.A(updatedVoteCount, "vote_count", -1L).also {
                            if (it == -1L)
                                AppLogger.devel("voteCount is invalid. jsonObject=$updatedVoteCount")
                        },
                    )
                }.find { voteCount -> voteCount.optionId == option.optionId }

                optionVoteCount?.let { voteCount ->
                    option.voteCount = voteCount.voteCount
                    // Recording eventAt makes any later-arriving, older vote event leave this
                    // count alone.
                    option.lastVoteEventAt = eventAt
                }
            }
        }

        // Runs whether or not any count changed, so other fields carried by the vote event are
        // merged without any ts check.
        applyJson(jsonObject)
    }

    /**
     * Writes each field under the key applyJson reads, plus "id" and "message_id", which applyJson
     * does not read; options go through PollOption.toJson, whose keys match those parsed above.
     */
    fun toJson(): JsonObject {
        return JsonObject().also {
            it.addProperty("id", pollId)
            it.addProperty("message_id", messageId)
            it.addProperty("title", title)
            it.add("data", data?.let { data ->
                JsonObject().apply {
                    addProperty("text", data.text)
                }
            })
            it.addProperty("voter_count", voterCount)
            it.add("options", JsonArray().apply {
                options.forEach { option ->
                    add(option.toJson())
                }
            })
            it.addProperty("created_by", createdBy)
            it.addProperty("allow_user_suggestion", allowUserSuggestion)
            it.addProperty("allow_multiple_votes", allowMultipleVotes)
            it.addProperty("created_at", createdAt)
            it.addProperty("updated_at", updatedAt)
            it.addProperty("close_at", closeAt)
            // status is written through its value property; applyJson reads it back through
            // PollStatus.from.
            it.addProperty("status", status.value)
            it.add("voted_option_ids", JsonArray().apply {
                votedPollOptionIds.forEach { votedId ->
                    add(votedId)
                }
            })
        }
    }

    /**
     * Only pollId and messageId count, so two snapshots of one poll with different titles or votes
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Poll

        if (pollId != other.pollId) return false
        if (messageId != other.messageId) return false

        return true
    }

    /**
     * Uses the same two ids as equals, so the hash stays fixed while applyJson mutates the other
     * fields.
     */
    override fun hashCode(): Int {
        var result = pollId.hashCode()
        result = 31 * result + messageId.hashCode()
        return result
    }

    /**
     * Lists every field, unlike equals, which is useful when two equal polls differ in content.
     */
    override fun toString(): String {
        return "Poll(" +
                "id=$pollId, " +
                "messageId=$messageId, " +
                "title='$title', " +
                "data=$data, " +
                "voterCount=$voterCount, " +
                "options=$options, " +
                "createdBy=$createdBy, " +
                "allowUserSuggestion=$allowUserSuggestion, " +
                "allowMultipleVotes=$allowMultipleVotes, " +
                "createdAt=$createdAt, " +
                "updatedAt=$updatedAt, " +
                "closeAt=$closeAt, " +
                "status=$status, " +
                "votedPollOptionIds=$votedPollOptionIds" +
                ")"
    }

}
