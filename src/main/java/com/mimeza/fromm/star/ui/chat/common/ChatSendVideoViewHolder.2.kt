package com.mimeza.fromm.star.ui.chat.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.node.P_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import coil.load
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.mimeza.fromm.star.model.ChatMessage
import com.mimeza.fromm.star.ui.chat.reply.holder.LongClickListener
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import base.BaseViewHolder
import base.HolderEvent
import image.ImageSizeUtils
import app.chat.listeners.OptionClickListener
import loader.ImageLoadOptions
import app.chat.model3.SendVideoMessage
import time.JsonExecutor
import util.DateFormatter
import views.ViewFinder

/**
 * View holder for a sent video. It sizes and loads a thumbnail, shows a running time, and reflects
 * the send state.
 */
class ChatSendVideoViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder(view, holderEvent) {

    // Looks up the layout's child views; throws if a required one is missing.
    val binding: P_2 = run bind@{
        // missingId is updated before each lookup, so the exception names the first view in this
        // order that was not found.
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
                                // This view is only checked for presence and is not passed to the
                                // binding.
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
                                                return@bind P_2(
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun bind(item: Any) {
        // Throws ClassCastException for any other item type.
        item as SendVideoMessage

        with(binding) {

            // Unlike the image holder, there is no fallback URL. The thumbnail URL alone drives
            // both sizing and loading.
            val thumbnailUrl = item.thumbnailUrl
            (L as TextView).text = DateFormatter.format(item.time, this@ChatSendVideoViewHolder.context)

            // The source size comes from the URL string and is then fitted to the screen.
            val sourceSize = ImageSizeUtils.sizeFromUrl(thumbnailUrl)
            val size = ImageSizeUtils.fitToScreen(sourceSize, (b as ConstraintLayout).context)

            (f as ShapeableImageView).let {
                val params = it.layoutParams
                // Layout params are reassigned only when the size changes. This avoids the
                // relayout that setting layoutParams requests when a recycled view already
                // matches.
                if (params.width != size.width || params.height != size.height) {
                    params.apply {
                        width = size.width
                        height = size.height
                    }
                    it.layoutParams = params
                }
            }

            (f as ShapeableImageView).load(thumbnailUrl) {
                c(ImageLoadOptions.thumbnailOption)
            }

            (K as TextView).text = JsonExecutor.formatRunningTime(item.runningTime, this@ChatSendVideoViewHolder.context)

            // Listeners are rebuilt on every bind, so a recycled holder reports its current item.
            // The trailing number is different for each view.
            val itemClickListener = OptionClickListener(this@ChatSendVideoViewHolder, item, 0)
            (f as ShapeableImageView).setOnClickListener(itemClickListener)
            (f as ShapeableImageView).setOnLongClickListener(LongClickListener(this@ChatSendVideoViewHolder, item, 4))
            (s as ImageView).setOnClickListener(OptionClickListener(this@ChatSendVideoViewHolder, item, 1))
            (d as ImageView).setOnClickListener(OptionClickListener(this@ChatSendVideoViewHolder, item, 2))

            // The view given the formatted time is visible only on SUCCESS. The group shows only
            // on FAILED and the animation only on SENDING.
            when (item.state) {
                ChatMessage.SendTextState.SENDING -> {
                    (e as LottieAnimationView).visibility = View.VISIBLE
                    (c as Group).visibility = View.GONE
                    (L as TextView).visibility = View.GONE
                }
                ChatMessage.SendTextState.FAILED -> {
                    (e as LottieAnimationView).visibility = View.GONE
                    (c as Group).visibility = View.VISIBLE
                    (L as TextView).visibility = View.GONE
                }
                ChatMessage.SendTextState.SUCCESS -> {
                    (e as LottieAnimationView).visibility = View.GONE
                    (c as Group).visibility = View.GONE
                    (L as TextView).visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * The number passed here is 11. The sibling holders use 8, 9 and 10.
         */
        val viewTypeFactory = ReplyDiffCallback(11)
        val CREATOR = ::ChatSendVideoViewHolder
    }
}
