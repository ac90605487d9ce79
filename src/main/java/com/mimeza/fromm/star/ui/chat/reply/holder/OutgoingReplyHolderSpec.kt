/*
 * Binds an outgoing media reply row. The constructor resolves the required children into a
 * MessageRowBinding and throws if any is missing, and bind fills that binding from a MediaMessage.
 * The message text, time and date are set on every bind. After that, the image and running-time
 * views depend on the message's type string. The companion exposes a constructor reference and a
 * ReplyDiffCallback built with 2.
 */
package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.model3.MediaMessage
import coil.load
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.star.R
import format.DateFormatter
import messagebinding.MessageRowBinding
import timeformat.formatRunningTime
import recycler.BaseViewHolder
import recycler.HolderEvent
import views.ViewFinder

class OutgoingReplyHolderSpec(view: View, holderEvent: HolderEvent) :
    BaseViewHolder(view, holderEvent)
{
    private val binding: MessageRowBinding

    init
    {
        // each required child is looked up in turn; the first missing one is reported
        var missingId = 2131362047
        var found: MessageRowBinding? = null
        // The first child must exist, but it is not passed into the binding; only its presence is
        // checked.
        if (ViewFinder.findChildViewById(view, 2131362047) as View? != null) {
            missingId = 2131362242
            val thumbnail = ViewFinder.findChildViewById(view, 2131362242) as ImageView?
            if (thumbnail != null) {
                missingId = 2131362662
                val date = ViewFinder.findChildViewById(view, 2131362662) as TextView?
                if (date != null) {
                    missingId = 2131362673
                    val messageText = ViewFinder.findChildViewById(view, 2131362673) as TextView?
                    if (messageText != null) {
                        missingId = 2131362679
                        val runningTime = ViewFinder.findChildViewById(view, 2131362679) as TextView?
                        if (runningTime != null) {
                            missingId = 2131362682
                            val time = ViewFinder.findChildViewById(view, 2131362682) as TextView?
                            if (time != null) {
                                found = MessageRowBinding(
                                    view as ConstraintLayout,
                                    thumbnail,
                                    date,
                                    messageText,
                                    runningTime,
                                    time,
                                    4
                                )
                            }
                        }
                    }
                }
            }
        }
        // As in OutgoingMessageHolderSpec, missingId holds the id of the lookup that failed, and a
        // missing child makes holder creation fail.
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun bind(item: Any)
    {
        // item must be a MediaMessage, otherwise this cast throws ClassCastException.
        val message = item as MediaMessage

        with(binding) {
            (thirdView as TextView).text = message.message.asString(context)

            (timeView as TextView).text = message.time?.let { DateFormatter.formatTime(it, context) }.orEmpty()
            (secondView as TextView).text = message.time?.let { DateFormatter.formatDate(it, context) }.orEmpty()

            // Only "image", "video" and "sound" match. Any other type sets nothing here, so
            // firstView and fourthView keep whatever the last bind gave them.
            when (message.type) {
                "image" -> {
                    val url = message.thumbnail
                    (firstView as ImageView).load(url)

                    (fourthView as TextView).setVisible(false)
                }

                "video" -> {
                    // Only video rows show fourthView, holding runningTime formatted by
                    // formatRunningTime. Image and sound rows hide it.
                    val url = message.thumbnail
                    (firstView as ImageView).load(url)

                    (fourthView as TextView).text = message.runningTime.formatRunningTime(context)
                    (fourthView as TextView).setVisible(true)
                }

                "sound" -> {
                    // Sound rows load a local drawable instead of the thumbnail. Coil's load takes
                    // the resource id here just as it takes the thumbnail value for image and
                    // video.
                    val url = R.drawable.chat_play
                    (firstView as ImageView).load(url)

                    (fourthView as TextView).setVisible(false)
                }
            }
        }
    }

    companion object
    {
        // The other specs pass 1, 3 and 4 here.
        val viewTypeFactory = ReplyDiffCallback(2)

        val creator: (View, HolderEvent) -> OutgoingReplyHolderSpec = ::OutgoingReplyHolderSpec
    }
}
