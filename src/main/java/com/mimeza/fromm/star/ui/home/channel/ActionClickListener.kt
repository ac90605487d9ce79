package com.mimeza.fromm.star.ui.home.channel

import android.text.InputType
import android.view.View
import android.widget.EditText
import binding.ChannelBinding
import chatrooms.ChatRoomsPresenter
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.star.ui.chat.common.ChatReplyViewHolder
import com.mimeza.fromm.star.ui.chat.gallery.holder.ChatGalleryViewHolder
import com.mimeza.fromm.star.ui.chat.room.ChatRoomEventListener
import com.mimeza.fromm.star.ui.chat.settings.holder.ChatSettingsAlarmViewHolder
import com.mimeza.fromm.star.ui.chat.settings.holder.ChatSettingsRoomTitleViewHolder
import com.mimeza.fromm.star.ui.chat.translation.holder.LanguageViewHolder
import com.mimeza.fromm.star.ui.home.chatrooms.holder.ChatRoomItemViewHolder
import app.chat.gallery.ChatGalleryViewModelHolder
import app.chat.model3.Alarm
import app.chat.model3.ChatRoom
import app.chat.model3.GalleryItem
import app.chat.model3.Reply
import app.chat.model3.RoomTitle
import app.chat.model3.TranslationItem
import settings.EventHolder
import translation.TranslationPresenter
import widget.InputBinding

/**
 * Dispatches on type: 0–6 each expect a specific target and payload class, and a mismatch throws
 * ClassCastException on click. Any other type, negative included, falls to the chat room branch.
 */
class ActionClickListener(val type: Int, val target: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                with(target as ChannelFragment) {
                    payload as ChannelBinding
                    loadUrlWithParams(payload.webView, viewModelDelegate.value.url.state.value)
                }
            }
            1 -> {
                with(target as ChatReplyViewHolder) {
                    payload as Reply
                    (listener as ChatRoomEventListener).onReplyClicked(payload)
                }
            }
            2 -> {
                with(target as ChatGalleryViewHolder) {
                    payload as GalleryItem
                    (listener as ChatGalleryViewModelHolder).viewModel.onImageClicked(payload)
                }
            }
            3 -> {
                with(target as InputBinding) {
                    payload as DefaultInputBox
                    // Flip the selected state first, because the input type below is chosen from
                    // the new state.
                    view.isSelected = !view.isSelected
                    // 비밀번호 표시 여부 토글
                    (editText as EditText).inputType = if (view.isSelected) {
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    } else {
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    }
                    (editText as EditText).setSelection((payload.binding.editText as EditText).text.length)
                }
            }
            4 -> {
                with(target as ChatSettingsAlarmViewHolder) {
                    payload as Alarm
                    (listener as EventHolder).callback.onAlarmChanged(!payload.isChecked)
                }
            }
            5 -> {
                with(target as ChatSettingsRoomTitleViewHolder) {
                    payload as RoomTitle
                    (listener as EventHolder).callback.onRoomTitleChanged(payload)
                }
            }
            6 -> {
                with(target as LanguageViewHolder) {
                    payload as TranslationItem
                    (listener as TranslationPresenter).callback.onTranslationSelected(payload)
                }
            }
            else -> {
                with(target as ChatRoomItemViewHolder) {
                    payload as ChatRoom
                    (listener as ChatRoomsPresenter).callback.onChatRoomClicked(payload)
                }
            }
        }
    }
}
