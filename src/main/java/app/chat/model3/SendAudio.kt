/*
 * Holds a sent audio message whose mutable playingState and leftTimeInMills track playback,
 * passing its time to ChatMessageBase.
 */
package app.chat.model3

import com.mimeza.fromm.star.model.ChatMessage.SendAudio.PlayingState
import com.mimeza.fromm.star.model.ChatMessage.SendTextState
import java.util.Date

data class SendAudio(
    override val id: String,
    val url: String,
    val time: Date,
    val runningTime: Long,//second
    val code: String,
    val state: SendTextState,
    var playingState: PlayingState = PlayingState.DONE,
    var leftTimeInMills: Long,
    override val existReply: Boolean = false,
    override val existReplyAt: Date? = null,
    override val starId: String = "",
) : ChatMessageBase(time) {

    /**
     * Gives the remaining milliseconds for the given state, or null while PLAYING; DONE yields the
     * full length in milliseconds, so runningTime 5 gives 5000, and PAUSE keeps leftTimeInMills.
     */
    fun calculateNewLeftTime(state: PlayingState): Long? {
        return when (state) {
            PlayingState.PLAYING -> null
            PlayingState.DONE -> 1000 * runningTime
            PlayingState.PAUSE -> leftTimeInMills
        }
    }

}
