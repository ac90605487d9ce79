/*
 * Binds an outgoing text chat row. The constructor resolves the required child views into a
 * MessageRowBinding or throws, and bind fills that binding from a TextMessage each time the row is
 * shown. bind styles the row by sender type: BOT rows get a blue tint with white text, and other
 * rows get gray with darker text. It then sets the message text, with an optional nickname prefix,
 * and the formatted time and date. The companion exposes a constructor reference and a
 * ReplyDiffCallback built with 3, for whatever registers this holder.
 */
package com.mimeza.fromm.star.ui.chat.reply.holder

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.model3.TextMessage
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.model.ChatMessage.UserType
import compat.ColorCompat
import format.DateFormatter
import messagebinding.MessageRowBinding
import recycler.BaseViewHolder
import recycler.HolderEvent
import views.ViewFinder

class OutgoingMessageHolderSpec(
    view: View,
    holderEvent: HolderEvent
) : BaseViewHolder(view, holderEvent)
{

    private val binding: MessageRowBinding

    /**
     * missingId is set to each id just before that id is looked up, so when the nested chain stops
     * it still holds the id of the child that was not found.
     */
    init
    {
        // each required child is looked up in turn; the first missing one is reported
        var missingId = 2131362047
        // found stays null unless all five lookups succeed.
        var found: MessageRowBinding? = null
        val line = ViewFinder.findChildViewById(view, 2131362047) as View?
        if (line != null) {
            missingId = 2131362222
            val info = ViewFinder.findChildViewById(view, 2131362222) as ImageView?
            if (info != null) {
                missingId = 2131362662
                val date = ViewFinder.findChildViewById(view, 2131362662) as TextView?
                if (date != null) {
                    missingId = 2131362673
                    val messageText = ViewFinder.findChildViewById(view, 2131362673) as TextView?
                    if (messageText != null) {
                        missingId = 2131362682
                        val time = ViewFinder.findChildViewById(view, 2131362682) as TextView?
                        if (time != null) {
                            found = MessageRowBinding(
                                view as ConstraintLayout,
                                line,
                                info,
                                date,
                                messageText,
                                time,
                                3
                            )
                        }
                    }
                }
            }
        }
        // Throwing in the constructor means a layout missing any of these children fails as soon
        // as the holder is created, not later in bind. getResourceName turns the numeric id into
        // its resource name for the message.
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * bind sets the colours first and then the texts. A null time gives empty time and date
     * strings, so a recycled row never shows the previous message's values.
     */
    override fun bind(item: Any)
    {
        // item must be a TextMessage; any other type throws ClassCastException.
        val message = item as TextMessage
        val context = this.context

        // With hasNick, the callNickname string goes directly in front of the message text with no
        // separator, so a prefix "A" and a text "hi" show as "Ahi". Without hasNick, only the text
        // is shown.
        val message1 = if (message.hasNick) {
            (binding.root as ConstraintLayout).context.getString(R.string.callNickname) + message.message.asString(
                context
            )
        } else {
            message.message.asString(context)
        }


        // Colours are set on every bind in both branches, so a recycled row does not keep the
        // other sender type's colours. The info icon is hidden in the BOT branch and follows
        // isInfoType in the non-BOT branch.
        if (message.userType == UserType.BOT) {
            (binding.secondView as ImageView).setVisible(false)
            // backgroundTintList tints the row's existing background drawable rather than
            // replacing it.
            itemView.backgroundTintList = ColorStateList.valueOf(
                ColorCompat.getColor(
                    (binding.root as ConstraintLayout).context,
                    R.color.blue
                )
            )
            (binding.fourthView as TextView).setTextColor(
                ColorCompat.getColor(
                    (binding.root as ConstraintLayout).context,
                    R.color.white
                )
            )
            (binding.timeView as TextView).setTextColor(
                ColorCompat.getColor(
                    (binding.root as ConstraintLayout).context,
                    R.color.white
                )
            )
            (binding.thirdView as TextView).setTextColor(
                ColorCompat.getColor(
                    (binding.root as ConstraintLayout).context,
                    R.color.white
                )
            )
            (binding.firstView as View).setBackgroundColor(
                ColorCompat.getColor(
                    (binding.root as ConstraintLayout).context,
                    R.color.white
                )
            )
        } else {
            // Non-BOT rows use gray for the tint, black_version_02 for the time and date, and
            // light_gray_v2 for firstView.
            itemView.backgroundTintList = ColorStateList.valueOf(
                ColorCompat.getColor(
                    (binding.root as ConstraintLayout).context,
                    R.color.gray
                )
            )
            (binding.timeView as TextView).setTextColor(
                ColorCompat.getColor(
                    (binding.root as ConstraintLayout).context,
                    R.color.black_version_02
                )
            )
            (binding.thirdView as TextView).setTextColor(
                ColorCompat.getColor(
                    (binding.root as ConstraintLayout).context,
                    R.color.black_version_02
                )
            )
            (binding.firstView as View).setBackgroundColor(
                ColorCompat.getColor(
                    (binding.root as ConstraintLayout).context,
                    R.color.light_gray_v2
                )
            )

            (binding.secondView as ImageView).setVisible(message.isInfoType)
            // In this branch the message text colour also follows isInfoType: black_version_02 for
            // info rows and dark_lock otherwise. BOT rows always use white.
            if (message.isInfoType) {
                (binding.fourthView as TextView).setTextColor(
                    (binding.root as ConstraintLayout).context.getColor(R.color.black_version_02)
                )
            } else {
                (binding.fourthView as TextView).setTextColor(
                    (binding.root as ConstraintLayout).context.getColor(R.color.dark_lock)
                )
            }
        }


        (binding.fourthView as TextView).text = message1
        (binding.timeView as TextView).text = message.time?.let { DateFormatter.formatTime(it, context) }.orEmpty()


        (binding.thirdView as TextView).text = message.time?.let { DateFormatter.formatDate(it, context) }.orEmpty()
    }

    companion object
    {
        // creator is a constructor reference, so callers can build this holder from a view and a
        // HolderEvent without naming the class.
        val creator: (View, HolderEvent) -> OutgoingMessageHolderSpec = ::OutgoingMessageHolderSpec
        // ReplyBubbleHolderSpec, OutgoingReplyHolderSpec and ReplyStatusHolderSpec pass 1, 2 and 4
        // here.
        val viewTypeFactory = ReplyDiffCallback(3)
    }
}
