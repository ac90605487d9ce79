/*
 * Renders a sent video bubble in the chat list. The thumbnail view is sized from dimensions parsed
 * out of the thumbnail URL and fitted to the screen, then loaded with Coil. bind writes the
 * running time and the send time, wires three click targets and one long click, and uses the send
 * state to pick which of the animation, group and time is shown. The binding is built and checked
 * once, in the constructor.
 */
package com.mimeza.fromm.star.ui.chat.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import coil.load
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.model.ChatMessage
import com.mimeza.fromm.star.ui.chat.reply.holder.LongClickListener
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import recycler.BaseViewHolder
import recycler.HolderEvent
import bubble.ChatVideoBubbleBinding
import image.ImageSizeUtils
import app.chat.listeners.OptionClickListener
import app.chat.model3.SendVideoMessage
import format.DateFormatter
import timeformat.formatRunningTime
import views.ViewFinder

class ChatSendVideoViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder(view, holderEvent) {

    // Looks up the layout's child views; throws if a required one is missing.
    val binding: ChatVideoBubbleBinding = run bind@{
        // missingId is updated before each lookup, so the thrown error names the first child that
        // was absent. The ImageView looked up right after the thumbnail is checked for presence
        // but not passed into the binding.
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
                            missingId = 2131362227
                            val thumbnail = ViewFinder.findChildViewById(view, 2131362227) as ShapeableImageView?
                            if (thumbnail != null) {
                                missingId = 2131362228
                                if (ViewFinder.findChildViewById(view, 2131362228) as ImageView? != null) {
                                    missingId = 2131362235
                                    val actionButton1 = ViewFinder.findChildViewById(view, 2131362235) as ImageView?
                                    if (actionButton1 != null) {
                                        missingId = 2131362666
                                        val runningTime = ViewFinder.findChildViewById(view, 2131362666) as TextView?
                                        if (runningTime != null) {
                                            missingId = 2131362682
                                            val timeText = ViewFinder.findChildViewById(view, 2131362682) as TextView?
                                            if (timeText != null) {
                                                // The root must be a ConstraintLayout, or this cast
                                                // throws.
                                                return@bind ChatVideoBubbleBinding(
                                                    view as ConstraintLayout, group, actionButton2, lottieView,
                                                    thumbnail, actionButton1, runningTime, timeText, 2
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
        // Reached when any lookup returned null; the message carries the resource name of the id
        // left in missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun bind(item: Any) {
        // Any item other than SendVideoMessage fails this cast with ClassCastException.
        item as SendVideoMessage

        with(binding) {

            // Unlike the image holder, there is no fallback to another URL; thumbnailUrl is used
            // as given for both sizing and loading.
            val thumbnailUrl = item.thumbnailUrl
            (timeText as TextView).text = DateFormatter.formatTime(item.time, context)

            // Dimensions come from the URL string, so the view is sized before the thumbnail
            // downloads.
            val sourceSize = ImageSizeUtils.sizeFromUrl(thumbnailUrl)
            val size = ImageSizeUtils.fitToScreen(sourceSize, (root as ConstraintLayout).context)

            (thumbnail as ShapeableImageView).let {
                val params = it.layoutParams
                // Params are reassigned only when a dimension changes, which spares a recycled
                // view that is already the right size a new layout request.
                if (params.width != size.width || params.height != size.height) {
                    params.apply {
                        width = size.width
                        height = size.height
                    }
                    it.layoutParams = params
                }
            }

            (thumbnail as ShapeableImageView).load(thumbnailUrl) {
                // The placeholder stays visible until Coil finishes loading the thumbnail.
                placeholder(R.drawable.default_loading_photo_placeholder)
            }

            (runningTime as TextView).text = item.runningTime.formatRunningTime(context)

            (thumbnail as ShapeableImageView).setOnClickListener(OptionClickListener(this@ChatSendVideoViewHolder, item, 0))
            (thumbnail as ShapeableImageView).setOnLongClickListener(LongClickListener(this@ChatSendVideoViewHolder, item, 4))
            (extraView as ImageView).setOnClickListener(OptionClickListener(this@ChatSendVideoViewHolder, item, 1))
            (actionButton as ImageView).setOnClickListener(OptionClickListener(this@ChatSendVideoViewHolder, item, 2))

            // The view given the formatted time is visible only on COMPLETE. The group shows only
            // on ERROR and the animation only on SENDING.
            when (item.state) {
                // This when has no else branch, so a state outside these three would keep the
                // visibility from the previous bind.
                ChatMessage.SendTextState.SENDING -> {
                    (lottieView as LottieAnimationView).visibility = View.VISIBLE
                    (group as Group).visibility = View.GONE
                    (timeText as TextView).visibility = View.GONE
                }
                ChatMessage.SendTextState.ERROR -> {
                    (lottieView as LottieAnimationView).visibility = View.GONE
                    (group as Group).visibility = View.VISIBLE
                    (timeText as TextView).visibility = View.GONE
                }
                ChatMessage.SendTextState.COMPLETE -> {
                    (lottieView as LottieAnimationView).visibility = View.GONE
                    (group as Group).visibility = View.GONE
                    (timeText as TextView).visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        val viewTypeFactory = ReplyDiffCallback(11)

        /**
         * Inflates chat_send_video_holder, using parent's layout params without attaching to it.
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent) -> ChatSendVideoViewHolder = { parent, holderEvent ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_send_video_holder, parent, false)
            ChatSendVideoViewHolder(view, holderEvent)
        }
    }
}
