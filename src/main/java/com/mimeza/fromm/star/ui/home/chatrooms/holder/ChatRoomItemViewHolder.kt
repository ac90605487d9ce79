/*
 * Binds one chat room row in a RecyclerView list. bind casts the item to ChatRoom and fills the
 * last message, name, time label, profile image, crown and unread badge through a view binding
 * created once per holder. The time label comes from targetDate, which picks a time-of-day,
 * month-and-day or full date format by comparing the message date with the current date. Unread
 * counts go to one of two badge views, while star rooms get a fixed "N" marker instead. Holders
 * are built through the CREATOR factory, and diffCallback is exposed next to it for list diffing.
 */
package com.mimeza.fromm.star.ui.home.chatrooms.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import binding.ChatRoomItemBinding
import coil.load
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import com.mimeza.fromm.star.ui.home.channel.ActionClickListener
import format.DateFormatter
import image.ProfileImageOption
import image.c
import app.chat.model3.ChatRoom
import recycler.BaseViewHolder
import recycler.HolderEvent
import java.util.Calendar
import java.util.Date

class ChatRoomItemViewHolder(itemView: View, holderEvent: HolderEvent) : BaseViewHolder(itemView, holderEvent) {
    /**
     * Bound once at construction, so each bind call reuses the same view references instead of
     * looking them up again.
     */
    private val binding = ChatRoomItemBinding.bind(itemView)
    @SuppressLint("DefaultLocale")
    override fun bind(target: Any) {
        // The cast throws for any other item type, so this holder must only receive ChatRoom
        // items.
        val chatRoom = target as ChatRoom
        // When the last message carries a nickname, a string resource prefix goes in front of it;
        // with no context the prefix becomes empty but the message is still shown.
        val message = if (chatRoom.isLastMessageHasNick) (context?.getString(R.string.chat_room_nick_prefix) ?: "") + chatRoom.message.asString(context) else chatRoom.message.asString(context)
        val time = targetDate(context, chatRoom.messageTime)
        with(binding) {
            tvLastMessage.text = message
            tvName.text = chatRoom.name
            tvTime.text = time
            val profileUrl = chatRoom.profileUrl
            this.imgProfile.load(profileUrl) {
                c(ProfileImageOption.DEFAULT)
            }
            // Each bind sets a new listener holding the room now shown, so a recycled row never
            // keeps the room from its earlier position.
            root.setOnClickListener(ActionClickListener(7, this@ChatRoomItemViewHolder, chatRoom))
            binding.imgCrown.setVisible(chatRoom.isStar)
            if (!chatRoom.isStar) {
                // Badge choice by count: 5 goes to tvAlarm1 as "5", 42 goes to tvAlarm2 as "42",
                // and 150 goes to tvAlarm2 with the common_d_99_plus text; zero or less hides
                // both. Every branch sets both views, because a recycled row keeps whatever
                // visibility it had before.
                if (chatRoom.newMessage > 0) {
                    if (chatRoom.newMessage < 10) {
                        // 10 미만일때
                        binding.tvAlarm2.visibility = View.GONE
                        binding.tvAlarm1.text = chatRoom.newMessage.toString()
                        binding.tvAlarm1.visibility = View.VISIBLE
                    } else {
                        if (chatRoom.newMessage >= 100) {
                            // 100이상
                            binding.tvAlarm1.visibility = View.GONE
                            binding.tvAlarm2.text = if (context != null) context!!.getString(R.string.common_d_99_plus) else ""
                            binding.tvAlarm2.visibility = View.VISIBLE
                        } else {
                            binding.tvAlarm1.visibility = View.GONE
                            binding.tvAlarm2.text = chatRoom.newMessage.toString()
                            binding.tvAlarm2.visibility = View.VISIBLE
                        }
                    }
                } else {
                    binding.tvAlarm2.visibility = View.GONE
                    binding.tvAlarm1.visibility = View.GONE
                }
            } else {
                binding.tvAlarm2.visibility = View.GONE
                // Star rooms never show a number; tvAlarm1 shows "N" whenever there is at least
                // one new message.
                binding.tvAlarm1.setVisible(chatRoom.newMessage > 0)
                binding.tvAlarm1.text = "N"
            }
        }
    }

    /**
     * Returns an empty string for a null date, and also when anything in the formatting throws.
     */
    private fun targetDate(context: Context?, date: Date?): String {
        if (date == null) return ""
        return try {
            val dateCalendar = Calendar.getInstance()
            dateCalendar.time = date
            val chatYear: Int = dateCalendar.get(Calendar.YEAR)
            val chatMonth: Int = dateCalendar.get(Calendar.MONTH) + 1
            val chatDay: Int = dateCalendar.get(Calendar.DAY_OF_MONTH)
            val isAm: Boolean = dateCalendar.get(Calendar.AM_PM) == Calendar.AM
            val meridiemIndicator: String = if (isAm) "AM" else "PM"
            // Calendar.HOUR runs from 0 to 11, so noon and midnight read as 0. For example, 12:05
            // PM gives 12 in 12-hour mode and stays 0 when DateFormatter.is24HourFormat is set.
            val chatHour: Int = dateCalendar.get(Calendar.HOUR).let {
                if (it == 0) {
                    if (DateFormatter.is24HourFormat) 0 else 12
                } else it
            }
            val chatMinute: Int = dateCalendar.get(Calendar.MINUTE)
            val todayCalendar = Calendar.getInstance()
            val todayYear: Int = todayCalendar.get(Calendar.YEAR)
            val todayMonth: Int = todayCalendar.get(Calendar.MONTH) + 1
            val todayDay: Int = todayCalendar.get(Calendar.DAY_OF_MONTH)
            // Same calendar day: the format resource gets the AM/PM marker, the hour and the
            // minute.
            if (chatYear == todayYear && chatMonth == todayMonth && chatDay == todayDay) {
                String.format(
                    context?.getString(R.string.common_dd_ddd_ddd) ?: "",
                    meridiemIndicator,
                    chatHour,
                    chatMinute
                )
            } else if (chatYear == todayYear && (chatMonth != todayMonth || chatDay != todayDay)) {
                // Same year but another day; the second half of the condition always holds once
                // the first branch is skipped. is24HourFormat passes day then month, otherwise
                // month then day, to the same resource.
                if (DateFormatter.is24HourFormat) String.format(
                    context?.getString(R.string.common_d_d) ?: "",
                    chatDay,
                    chatMonth
                ) else String.format(
                    context?.getString(R.string.common_d_d) ?: "",
                    chatMonth,
                    chatDay
                )
            } else {
                // Different year: the same swap applies, with day, month, year against year,
                // month, day.
                if (DateFormatter.is24HourFormat) String.format(
                    context?.getString(R.string.common_dd_d_d) ?: "",
                    chatDay,
                    chatMonth,
                    chatYear
                ) else String.format(
                    context?.getString(R.string.common_dd_d_d) ?: "",
                    chatYear,
                    chatMonth,
                    chatDay
                )
            }
        } catch (e: Throwable) {
            ""
        }
    }

    companion object {
        /**
         * Factory for holders; inflating with attachToRoot false leaves attaching the row to
         * RecyclerView.
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent) -> ChatRoomItemViewHolder =
            { parent: ViewGroup, holderEvent: HolderEvent ->
                ChatRoomItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.chat_room_item,
                        parent,
                        false
                    ), holderEvent
                )
            }

        /**
         * Diffing is handed to ReplyDiffCallback, set up by its constructor argument.
         */
        @JvmField
        val diffCallback: DiffUtil.ItemCallback<Any> = ReplyDiffCallback(19)
    }
}
