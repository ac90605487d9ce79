/*
 * Shows a sent image bubble in the chat list. Construction resolves and checks the child views.
 * bind sets the time and sizes the image view from dimensions read from the URL, scaled to the
 * screen. It then loads the thumbnail, or the full image when there is no thumbnail, with Coil,
 * wires three click targets and one long click, and switches the sending, error and done visuals
 * by send state.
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
import bubble.ChatBubbleBinding
import image.ImageSizeUtils
import app.chat.listeners.ChannelItemClickListener
import app.chat.model3.SendImageMessage
import format.DateFormatter
import views.ViewFinder

class ChatSendImageViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder(view, holderEvent) {

    // Looks up the layout's child views; throws if a required one is missing.
    val binding: ChatBubbleBinding = run bind@{
        // Every lookup first records its id in missingId, and the first null result ends the chain
        // with that id still recorded. Both guidelines are only checked for presence.
        var missingId = 2131362175
        val group = ViewFinder.findChildViewById(view, 2131362175) as Group?
        if (group != null) {
            missingId = 2131362183
            if (ViewFinder.findChildViewById(view, 2131362183) as Guideline? != null) {
                missingId = 2131362184
                if (ViewFinder.findChildViewById(view, 2131362184) as Guideline? != null) {
                    missingId = 2131362216
                    val actionButton = ViewFinder.findChildViewById(view, 2131362216) as ImageView?
                    if (actionButton != null) {
                        missingId = 2131362223
                        val lottieView = ViewFinder.findChildViewById(view, 2131362223) as LottieAnimationView?
                        if (lottieView != null) {
                            missingId = 2131362227
                            val imageView = ViewFinder.findChildViewById(view, 2131362227) as ShapeableImageView?
                            if (imageView != null) {
                                missingId = 2131362235
                                val extraView = ViewFinder.findChildViewById(view, 2131362235) as ImageView?
                                if (extraView != null) {
                                    missingId = 2131362682
                                    val timeText = ViewFinder.findChildViewById(view, 2131362682) as TextView?
                                    if (timeText != null) {
                                        return@bind ChatBubbleBinding(
                                            view as ConstraintLayout, group, actionButton, lottieView, imageView,
                                            extraView, timeText, 3
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the exception names the missing view's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun bind(item: Any) {
        // Any item other than SendImageMessage fails this cast with ClassCastException.
        item as SendImageMessage
        with(binding) {
            (timeText as TextView).text = DateFormatter.formatTime(item.time, context)

            // A null or empty thumbnailUrl falls back to imageUrl, so a single URL drives both
            // sizing and loading.
            val thumbnailUrl = if (item.thumbnailUrl.isNullOrEmpty().not()) {
                item.thumbnailUrl
            } else {
                item.imageUrl
            }

            // The size is taken from the URL string, not from the downloaded bitmap, so the view
            // gets its dimensions before loading starts.
            val sourceSize = ImageSizeUtils.sizeFromUrl(thumbnailUrl)
            // fitToScreen scales the source size using the root's context, giving the width and
            // height applied below.
            val size = ImageSizeUtils.fitToScreen(sourceSize, (root as ConstraintLayout).context)

            (imageView as ShapeableImageView).let {
                val params = it.layoutParams
                // Layout params are reassigned only when a dimension differs, so a recycled view
                // that already has the right size does not request a new layout.
                if (params.width != size.width || params.height != size.height) {
                    params.apply {
                        width = size.width
                        height = size.height
                    }
                    it.layoutParams = params
                }
                // Coil shows the placeholder drawable until the image has loaded.
                it.load(thumbnailUrl) {
                    placeholder(R.drawable.default_loading_photo_placeholder)
                }
            }
            (imageView as ShapeableImageView).setOnClickListener(ChannelItemClickListener(this@ChatSendImageViewHolder, item, 0))
            (imageView as ShapeableImageView).setOnLongClickListener(LongClickListener(this@ChatSendImageViewHolder, item, 2))
            (extraView as ImageView).setOnClickListener(ChannelItemClickListener(this@ChatSendImageViewHolder, item, 1))
            (actionButton as ImageView).setOnClickListener(ChannelItemClickListener(this@ChatSendImageViewHolder, item, 2))

            // The group is visible only on ERROR and the time only on COMPLETE. The animation is
            // visible only on SENDING.
            when (item.state) {
                // The when has no else branch, so a state outside these three would keep the
                // visibility set by the previous bind.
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
        val viewTypeFactory = ReplyDiffCallback(9)

        /**
         * Inflates chat_send_image_holder, using parent's layout params without attaching to it.
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent) -> ChatSendImageViewHolder = { parent, holderEvent ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_send_image_holder, parent, false)
            ChatSendImageViewHolder(view, holderEvent)
        }
    }
}
