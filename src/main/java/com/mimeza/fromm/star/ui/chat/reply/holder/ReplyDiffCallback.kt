/*
 * Tells DiffUtil how to compare chat list items whose class is fixed by the itemType given at
 * construction. areItemsTheSame decides whether two items are the same row, mostly by id. DiffUtil
 * then calls areContentsTheSame only for those pairs, and it compares them with equals to decide
 * whether the row must be rebound. The deleted fan message holder, for example, uses type 0, so
 * the list it diffs must hold only DeletedFanMessage items.
 */
package com.mimeza.fromm.star.ui.chat.reply.holder

import androidx.recyclerview.widget.DiffUtil
import app.chat.model3.Alarm
import app.chat.model3.ChatRoom
import app.chat.model3.TranslationItem
import app.chat.model3.DividerChatMessage
import app.chat.model3.DeletedFanMessage
import app.chat.model3.DividerMessage
import app.chat.model3.Gallery
import app.chat.model3.GalleryItem
import app.chat.model3.Header
import app.chat.model3.InfoSendMessage
import app.chat.model3.MediaMessage
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.Reply
import app.chat.model3.RoomTitle
import app.chat.model3.SendAudio
import app.chat.model3.SendImageMessage
import app.chat.model3.SendTextMessage
import app.chat.model3.SendVideoMessage
import app.chat.model3.TextMessage
import app.chat.model3.Translation

// itemType selects which item class this callback compares.
class ReplyDiffCallback(private val itemType: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Both casts throw ClassCastException if either item is not the class chosen by itemType, so a
     * list that mixes classes crashes the diff.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Types 0 to 18 each map to one class; any other value, negative ones included, falls to
        // the else branch and treats both items as ChatRoom.
        return when (itemType) {
            0 -> {
                // Deleted fan messages, dividers, media, text, received text, info and reply rows
                // all match on id alone.
                oldItem as DeletedFanMessage
                newItem as DeletedFanMessage
                oldItem.id == newItem.id
            }
            1 -> {
                oldItem as DividerMessage
                newItem as DividerMessage
                oldItem.id == newItem.id
            }
            2 -> {
                oldItem as MediaMessage
                newItem as MediaMessage
                oldItem.id == newItem.id
            }
            3 -> {
                oldItem as TextMessage
                newItem as TextMessage
                oldItem.id == newItem.id
            }
            4 -> {
                oldItem as ReceivedTextMessage
                newItem as ReceivedTextMessage
                oldItem.id == newItem.id
            }
            5 -> {
                oldItem as DividerChatMessage
                newItem as DividerChatMessage
                oldItem.id == newItem.id
            }
            6 -> {
                oldItem as InfoSendMessage
                newItem as InfoSendMessage
                oldItem.id == newItem.id
            }
            7 -> {
                oldItem as Reply
                newItem as Reply
                oldItem.id == newItem.id
            }
            8 -> {
                oldItem as SendAudio
                newItem as SendAudio
                // Sent items match on id or on code, so a sent message whose id changes keeps its
                // row while its code stays equal. For example, an old item with id 5 and a new one
                // with id 9 and an equal code count as the same row, and areContentsTheSame then
                // decides whether that row is rebound.
                oldItem.id == newItem.id || oldItem.code == newItem.code
            }
            9 -> {
                oldItem as SendImageMessage
                newItem as SendImageMessage
                // Same rule as type 8: either an equal id or an equal code keeps the row.
                oldItem.id == newItem.id || oldItem.code == newItem.code
            }
            10 -> {
                oldItem as SendTextMessage
                newItem as SendTextMessage
                // Sent text follows the same id-or-code rule.
                oldItem.id == newItem.id || oldItem.code == newItem.code
            }
            11 -> {
                oldItem as SendVideoMessage
                newItem as SendVideoMessage
                // Sent video follows the same id-or-code rule.
                oldItem.id == newItem.id || oldItem.code == newItem.code
            }
            // Gallery items and the other non-message types below match on id alone.
            12 -> {
                oldItem as GalleryItem
                newItem as GalleryItem
                oldItem.id == newItem.id
            }
            13 -> {
                oldItem as Alarm
                newItem as Alarm
                oldItem.id == newItem.id
            }
            14 -> {
                oldItem as Gallery
                newItem as Gallery
                oldItem.id == newItem.id
            }
            15 -> {
                oldItem as RoomTitle
                newItem as RoomTitle
                oldItem.id == newItem.id
            }
            16 -> {
                oldItem as Translation
                newItem as Translation
                oldItem.id == newItem.id
            }
            17 -> {
                oldItem as Header
                newItem as Header
                oldItem.id == newItem.id
            }
            18 -> {
                oldItem as TranslationItem
                newItem as TranslationItem
                // A language is matched by code alone, so two items with equal codes count as the
                // same row.
                oldItem.code == newItem.code
            }
            else -> {
                oldItem as ChatRoom
                newItem as ChatRoom
                oldItem.id == newItem.id
            }
        }
    }


    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted; false makes the adapter
     * rebind that row with the new item, and true leaves it as it is.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Every branch uses the class's own equals, so the result is only as precise as that
        // equals, and the casts still throw when the classes do not match.
        return when (itemType) {
            0 -> {
                oldItem as DeletedFanMessage
                newItem as DeletedFanMessage
                oldItem == newItem
            }
            1 -> {
                oldItem as DividerMessage
                newItem as DividerMessage
                oldItem == newItem
            }
            2 -> {
                oldItem as MediaMessage
                newItem as MediaMessage
                oldItem == newItem
            }
            3 -> {
                oldItem as TextMessage
                newItem as TextMessage
                oldItem == newItem
            }
            4 -> {
                oldItem as ReceivedTextMessage
                newItem as ReceivedTextMessage
                oldItem == newItem
            }
            5 -> {
                oldItem as DividerChatMessage
                newItem as DividerChatMessage
                oldItem == newItem
            }
            6 -> {
                oldItem as InfoSendMessage
                newItem as InfoSendMessage
                oldItem == newItem
            }
            7 -> {
                oldItem as Reply
                newItem as Reply
                oldItem == newItem
            }
            8 -> {
                oldItem as SendAudio
                newItem as SendAudio
                oldItem == newItem
            }
            9 -> {
                oldItem as SendImageMessage
                newItem as SendImageMessage
                oldItem == newItem
            }
            10 -> {
                oldItem as SendTextMessage
                newItem as SendTextMessage
                oldItem == newItem
            }
            11 -> {
                oldItem as SendVideoMessage
                newItem as SendVideoMessage
                oldItem == newItem
            }
            12 -> {
                oldItem as GalleryItem
                newItem as GalleryItem
                oldItem == newItem
            }
            13 -> {
                oldItem as Alarm
                newItem as Alarm
                oldItem == newItem
            }
            14 -> {
                oldItem as Gallery
                newItem as Gallery
                oldItem == newItem
            }
            15 -> {
                oldItem as RoomTitle
                newItem as RoomTitle
                oldItem == newItem
            }
            16 -> {
                oldItem as Translation
                newItem as Translation
                oldItem == newItem
            }
            17 -> {
                oldItem as Header
                newItem as Header
                oldItem == newItem
            }
            18 -> {
                oldItem as TranslationItem
                newItem as TranslationItem
                // Two languages with equal codes but any other differing field are the same row
                // yet unequal here, so the row is rebound in place instead of being removed and
                // inserted.
                oldItem == newItem
            }
            else -> {
                // Any itemType outside 0 to 18 ends here, matching the else branch of
                // areItemsTheSame.
                oldItem as ChatRoom
                newItem as ChatRoom
                oldItem == newItem
            }
        }
    }
}
