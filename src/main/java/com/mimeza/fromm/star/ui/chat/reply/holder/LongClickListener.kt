/*
 * Turns a long press on a chat row into a popup menu. LongClickListener casts the stored item by
 * kind, inflates the matching menu resource and hands the holder, item and kind on to a
 * MenuItemClickListener, which sends the chosen entry to the holder's listener. Kind 0 is a
 * received text with the reply-text menu. Kinds 1 (audio), 2 (image) and 4 or any other value
 * (video) share the text menu, and kind 3 (sent text) gets the copy-text menu. Each press builds a
 * new PopupMenu anchored to the pressed view.
 */
package com.mimeza.fromm.star.ui.chat.reply.holder

import android.os.Build
import android.view.View
import android.widget.PopupMenu
import androidx.core.view.A0_2
import app.chat.model3.ChatItem
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.SendAudio
import app.chat.model3.SendImageMessage
import app.chat.model3.SendTextMessage
import app.chat.model3.SendVideoMessage
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.common.ChatSendTextViewHolder
import recycler.BaseViewHolder

/**
 * Opens a popup menu for a long-pressed chat row. kind picks the item type and its menu. A
 * mismatched pair throws ClassCastException at the press, not at construction.
 */
class LongClickListener(

    private val holder: BaseViewHolder,
    private val item: ChatItem,
    private val kind: Int

) : View.OnLongClickListener
{
    // Every branch returns true, so the long press counts as consumed and the view performs no
    // ordinary click after it.
    override fun onLongClick(view: View): Boolean = when (kind)
    {
        0 ->
        {
            val item = item as ReceivedTextMessage

            val context = view.context
            val popup = PopupMenu(context, view).apply {
                inflate(R.menu.menu_chat_reply_text)
                setOnMenuItemClickListener(MenuItemClickListener(holder, item, kind))
            }

            // A0_2.q is called only from API 29 (Q) upward, and always before show().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                A0_2.q(popup)
            }
            popup.show()
            true
        }

        1 ->
        {
            val item = item as SendAudio
            val context = view.context
            val popup = PopupMenu(context, view).apply {
                inflate(R.menu.menu_chat_text)
                setOnMenuItemClickListener(MenuItemClickListener(holder, item, kind))
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                A0_2.q(popup)
            }
            popup.show()
            true
        }

        2 ->
        {
            val item = item as SendImageMessage
            val context = view.context
            val popup = PopupMenu(context, view).apply {
                inflate(R.menu.menu_chat_text)
                setOnMenuItemClickListener(MenuItemClickListener(holder, item, kind))
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                A0_2.q(popup)
            }
            popup.show()
            true
        }

        3 ->
        {
            // Kind 3 also needs the holder itself to be a ChatSendTextViewHolder; any other holder
            // throws ClassCastException here, when the row is pressed.
            val holder = holder as ChatSendTextViewHolder
            val item = item as SendTextMessage
            val context = view.context
            val popup = PopupMenu(context, view).apply {
                inflate(R.menu.menu_chat_copy_text)
                setOnMenuItemClickListener(MenuItemClickListener(holder, item, kind))
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                A0_2.q(popup)
            }
            popup.show()
            true
        }

        else ->
        {
            val item = item as SendVideoMessage
            val context = view.context
            val popup = PopupMenu(context, view).apply {
                inflate(R.menu.menu_chat_text)
                // Passing the literal 4 instead of kind changes nothing in practice:
                // MenuItemClickListener sends every kind other than 0 to 3 to its else branch,
                // which is the video handling.
                setOnMenuItemClickListener(MenuItemClickListener(holder, item, 4))
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                A0_2.q(popup)
            }
            popup.show()
            true
        }
    }
}
