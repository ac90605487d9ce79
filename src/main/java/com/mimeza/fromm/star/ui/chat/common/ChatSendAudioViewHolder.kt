/*
 * Displays a sent voice message bubble in the chat list. The binding is resolved once at
 * construction. bind sets the time, attaches the click and long-click handlers and picks the
 * send-state visuals. updatePlaybackState renders the remaining playback time and the play, pause
 * or resume control. bind calls updatePlaybackState only for COMPLETE messages.
 * updatePlaybackState is public and touches only the duration view and the three playback icons.
 */
package com.mimeza.fromm.star.ui.chat.common

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.model.ChatMessage
import com.mimeza.fromm.star.ui.chat.reply.holder.LongClickListener
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import recycler.BaseViewHolder
import recycler.HolderEvent
import app.holder.ChatAudioBinding
import app.chat.listeners.ChatItemClickListener
import app.chat.model3.SendAudio
import format.DateFormatter
import views.ViewFinder

class ChatSendAudioViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder(view, holderEvent) {

    // Looks up the layout's child views; throws if a required one is missing.
    val binding: ChatAudioBinding = run bind@{
        // missingId is set to each id just before that id is looked up, so on failure it still
        // holds the first id that came back null. The two guidelines are checked but not passed
        // into the binding.
        var missingId = 2131362175
        val group = ViewFinder.findChildViewById(view, 2131362175) as Group?
        if (group != null) {
            missingId = 2131362183
            if (ViewFinder.findChildViewById(view, 2131362183) as Guideline? != null) {
                missingId = 2131362184
                if (ViewFinder.findChildViewById(view, 2131362184) as Guideline? != null) {
                    missingId = 2131362216
                    val actionButton2 = ViewFinder.findChildViewById(view, 2131362216) as ImageView?
                    if (actionButton2 != null) {
                        missingId = 2131362223
                        val lottieView = ViewFinder.findChildViewById(view, 2131362223) as LottieAnimationView?
                        if (lottieView != null) {
                            missingId = 2131362226
                            val imgPause = ViewFinder.findChildViewById(view, 2131362226) as ImageView?
                            if (imgPause != null) {
                                missingId = 2131362228
                                val imgPlay = ViewFinder.findChildViewById(view, 2131362228) as ImageView?
                                if (imgPlay != null) {
                                    missingId = 2131362235
                                    val actionButton1 = ViewFinder.findChildViewById(view, 2131362235) as ImageView?
                                    if (actionButton1 != null) {
                                        missingId = 2131362236
                                        val imgResume = ViewFinder.findChildViewById(view, 2131362236) as ImageView?
                                        if (imgResume != null) {
                                            missingId = 2131362673
                                            val durationText = ViewFinder.findChildViewById(view, 2131362673) as TextView?
                                            if (durationText != null) {
                                                missingId = 2131362682
                                                val timeText = ViewFinder.findChildViewById(view, 2131362682) as TextView?
                                                if (timeText != null) {
                                                    // Reached only when every lookup succeeded; the root
                                                    // must also be a ConstraintLayout, or the cast
                                                    // throws.
                                                    return@bind ChatAudioBinding(
                                                        view as ConstraintLayout, group, actionButton2, lottieView,
                                                        imgPause, imgPlay, actionButton1, imgResume, durationText,
                                                        timeText, 2
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the id left in missingId becomes a resource name
        // in the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun bind(item: Any) {
        // Any item other than SendAudio fails this cast with ClassCastException.
        item as SendAudio
        with(binding) {

            (timeText as TextView).text = DateFormatter.formatTime(item.time, context)

            // Each control gets its own listener carrying this holder, the item and an index:
            // click indexes 0 to 4 go to imgPlay, actionButton1, actionButton2, imgPause and
            // imgResume, and the long click on the duration carries 1. The receiver tells the
            // controls apart by these indexes.
            val itemClickListener = ChatItemClickListener(this@ChatSendAudioViewHolder, item, 0)
            (imgPlay as ImageView).setOnClickListener(itemClickListener)
            val longClickListener = LongClickListener(this@ChatSendAudioViewHolder, item, 1)
            (durationText as TextView).setOnLongClickListener(longClickListener)
            (actionButton1 as ImageView).setOnClickListener(ChatItemClickListener(this@ChatSendAudioViewHolder, item, 1))
            (actionButton2 as ImageView).setOnClickListener(ChatItemClickListener(this@ChatSendAudioViewHolder, item, 2))
            (imgPause as ImageView).setOnClickListener(ChatItemClickListener(this@ChatSendAudioViewHolder, item, 3))
            (imgResume as ImageView).setOnClickListener(ChatItemClickListener(this@ChatSendAudioViewHolder, item, 4))

            // Only COMPLETE resets the duration alpha to 1 and calls updatePlaybackState. Every
            // other state shows the animation and dims the duration to 12% opacity.
            when (item.state) {
                // Neither branch, nor updatePlaybackState, ever makes the group visible.
                ChatMessage.SendTextState.COMPLETE -> {
                    (lottieView as LottieAnimationView).visibility = View.GONE
                    (group as Group).visibility = View.GONE
                    (timeText as TextView).visibility = View.VISIBLE
                    (durationText as TextView).alpha = 1f
                    // In other states the duration text, its colors and the icon visibility stay
                    // as an earlier bind left them.
                    updatePlaybackState(item.playingState, item.leftTimeInMills)
                }
                else -> {
                    (lottieView as LottieAnimationView).visibility = View.VISIBLE
                    (group as Group).visibility = View.GONE
                    (timeText as TextView).visibility = View.GONE
                    (durationText as TextView).alpha = 0.12f
                }
            }
        }
    }

    /**
     * Formats the remaining time as zero-padded minutes and seconds, and shows the icon that
     * matches state. It does not look at the send state and leaves the time text alone.
     */
    fun updatePlaybackState(state: ChatMessage.SendAudio.PlayingState, timeInMills: Long) {
        with(binding) {
            // Milliseconds are truncated to whole seconds before the split: 125900 ms gives 125 s,
            // that is 2 min and 5 s, shown as 02:05.
            val remainTimeInSeconds = timeInMills / 1000
            // Minutes do not wrap at 60: 3725000 ms is 3725 s, shown as 62:05.
            val minutes = remainTimeInSeconds / 60
            // For non-negative input this equals remainTimeInSeconds % 60.
            val seconds = remainTimeInSeconds - minutes * 60
            // Only values under 10 get a leading zero, so 5 becomes 05 while 62 stays 62.
            val minuteText = if (minutes < 10) "0$minutes" else minutes.toString()
            val secondText = if (seconds < 10) "0$seconds" else seconds.toString()
            (durationText as TextView).text = "$minuteText:$secondText"

            // After each branch exactly one of imgPlay, imgPause and imgResume is visible:
            // imgPause for PAUSE, imgResume for PLAYING, imgPlay for DONE.
            when (state) {
                // PAUSE and PLAYING use the same two color resources for the duration's tint and
                // text. The root's context resolves them on every call.
                ChatMessage.SendAudio.PlayingState.PAUSE -> {
                    (durationText as TextView).backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor((root as ConstraintLayout).context, 2131099810))
                    (durationText as TextView).setTextColor(ContextCompat.getColor((root as ConstraintLayout).context, 2131099809))

                    (imgPlay as ImageView).setVisible(false)
                    (imgPause as ImageView).setVisible(true)
                    (imgResume as ImageView).setVisible(false)
                }
                ChatMessage.SendAudio.PlayingState.PLAYING -> {
                    (durationText as TextView).backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor((root as ConstraintLayout).context, 2131099810))
                    (durationText as TextView).setTextColor(ContextCompat.getColor((root as ConstraintLayout).context, 2131099809))

                    (imgPlay as ImageView).setVisible(false)
                    (imgPause as ImageView).setVisible(false)
                    (imgResume as ImageView).setVisible(true)
                }
                // DONE uses different background and text colors and shows imgPlay.
                ChatMessage.SendAudio.PlayingState.DONE -> {
                    (durationText as TextView).backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor((root as ConstraintLayout).context, 2131099809))
                    (durationText as TextView).setTextColor(ContextCompat.getColor((root as ConstraintLayout).context, 2131099807))

                    (imgPlay as ImageView).setVisible(true)
                    (imgPause as ImageView).setVisible(false)
                    (imgResume as ImageView).setVisible(false)
                }
            }
        }
    }

    companion object {
        /**
         * Passes 8 to ReplyDiffCallback. The holders in these files use 5 to 11, one value each.
         */
        val viewTypeFactory = ReplyDiffCallback(8)
        /**
         * Inflates chat_send_audio_holder, using parent's layout params without attaching to it.
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent) -> ChatSendAudioViewHolder = { parent, holderEvent ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_send_audio_holder, parent, false)
            ChatSendAudioViewHolder(view, holderEvent)
        }
    }
}
