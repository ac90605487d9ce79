/*
 * Renders a sent text message bubble in the chat list. Construction resolves and checks the child
 * views into a ChatBubbleBinding. bind writes the message and the time, and prefixes the message
 * with a string resource when hasNick is set. It styles the text one way for bot messages and
 * another for the rest, attaches the click and long-click listeners and sets the sending, error
 * and done visuals.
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
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.model.ChatMessage
import com.mimeza.fromm.star.ui.chat.reply.holder.LongClickListener
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import recycler.BaseViewHolder
import recycler.HolderEvent
import bubble.ChatBubbleBinding
import app.chat.listeners.MemberClickListener
import app.chat.model3.SendTextMessage
import format.DateFormatter
import views.ViewFinder

class ChatSendTextViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder(view, holderEvent) {

    // Looks up the layout's child views; throws if a required one is missing.
    val binding: ChatBubbleBinding = run bind@{
        // Before each lookup its id goes into missingId, so the exception below names the first
        // child that was absent. The guidelines are verified but not kept.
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
                            missingId = 2131362235
                            val imageView = ViewFinder.findChildViewById(view, 2131362235) as ImageView?
                            if (imageView != null) {
                                missingId = 2131362673
                                val extraView = ViewFinder.findChildViewById(view, 2131362673) as TextView?
                                if (extraView != null) {
                                    missingId = 2131362682
                                    val timeText = ViewFinder.findChildViewById(view, 2131362682) as TextView?
                                    if (timeText != null) {
                                        return@bind ChatBubbleBinding(
                                            view as ConstraintLayout, group, actionButton, lottieView, imageView,
                                            extraView, timeText, 4
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the recorded id is turned into a resource name
        // for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Both user-type branches set the text tint, the text color and the long-click listener, so a
     * recycled holder never keeps styling from its previous item. Bot messages get their own
     * colors and no long-click listener; all other messages get a LongClickListener with index 3.
     */
    override fun bind(item: Any) {
        item as SendTextMessage
        with(binding) {
            // plus joins the resource string and the message directly and adds no separator of its
            // own.
            val text = if (item.hasNick) {
                (root as ConstraintLayout).context.getString(2132017385).plus(item.message)
            } else {
                // Without hasNick the message is shown unchanged.
                item.message
            }

            (extraView as TextView).text = text

            val time = DateFormatter.formatTime(item.time, context)
            (timeText as TextView).text = time

            /**
             * 현재 처리중, 보내는중일때는 액션 버튼들이 안나오게,
             * 보내지 못한 상태일때만 action 버튼 나오게
             */

            if (item.userType == ChatMessage.UserType.BOT) {
                (extraView as TextView).backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor((root as ConstraintLayout).context, 2131100510))
                (extraView as TextView).setTextColor(ContextCompat.getColor((root as ConstraintLayout).context, 2131100529))
                (extraView as TextView).setOnLongClickListener(null)
            } else {
                (extraView as TextView).backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor((root as ConstraintLayout).context, 2131099809))
                (extraView as TextView).setTextColor(ContextCompat.getColor((root as ConstraintLayout).context, 2131099807))
                (extraView as TextView).setOnLongClickListener(LongClickListener(this@ChatSendTextViewHolder, item, 3))
            }

            (imageView as ImageView).setOnClickListener(MemberClickListener(this@ChatSendTextViewHolder, item, 0))
            (actionButton as ImageView).setOnClickListener(MemberClickListener(this@ChatSendTextViewHolder, item, 1))

            // The animation shows only on SENDING, the group only on ERROR, and the time only on
            // COMPLETE.
            when (item.state) {
                // There is no else branch, so a state outside these three would leave the previous
                // bind's visibility in place.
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
        /**
         * Passes 10 to ReplyDiffCallback. Each holder in these files uses its own value, from 5 to
         * 11.
         */
        val viewTypeFactory = ReplyDiffCallback(10)
        /**
         * Inflates chat_send_text_holder, using parent's layout params without attaching to it.
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent) -> ChatSendTextViewHolder = { parent, holderEvent ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_send_text_holder, parent, false)
            ChatSendTextViewHolder(view, holderEvent)
        }
    }
}
