/*
 * Turns chat popup events into feedback for the user. Two events show a DefaultDialog on the
 * parent fragment manager, each with one negative button whose confirm listener only dismisses it.
 * A copy event puts the message text on the clipboard and shows a toast. Unlisted events do
 * nothing.
 */
package com.mimeza.fromm.star.ui.chat.room

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import chatevent.ChatPopupEvent
import chatevent.CopyMessage
import chatevent.MediaSendRequest
import chatevent.UploadingState
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.star.R
import ext.showToast

/**
 * 닉네임 금지 알럿, 메시지 복사, 미디어 업로드 중 알럿
 * @see ChatRoomFragment.observeState
 */
private class `ChatRoomFragmentObserveStateInlined8`(private val `$fragment`: ChatRoomFragment) :
    suspend (ChatPopupEvent) -> Unit {
  override suspend fun invoke(`value`: ChatPopupEvent) {
    when (`value`) {
      MediaSendRequest -> {
        DefaultDialog().apply {
          dialogTag = "NicknameForbiddenDialog"
          val builder = DefaultDialogBuilder(this)
          // When the fragment has no context, each text falls back to an empty string instead of
          // failing.
          message = `$fragment`.context?.getString(R.string.nickname_forbidden_tooltip) ?: ""
          builder.setNegativeButtonText(`$fragment`.context?.getString(R.string.ask_for_consultation)
              ?: "")
          builder.setOnConfirmListener(`ChatRoomFragmentShowNicknameForbiddenDialog1`)
        }.showSafely(`$fragment`.parentFragmentManager)
      }

      is CopyMessage -> {
        // The safe cast leaves clipboard null when there is no context, so setPrimaryClip is then
        // skipped.
        val clipboard =
            `$fragment`.context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("message copy", `value`.text)
        clipboard?.setPrimaryClip(clip)
        `$fragment`.showToast(`$fragment`.resources.getString(R.string.toast_message_copied))
      }

      UploadingState -> {
        DefaultDialog().apply {
          dialogTag = "MediaUploadingPopup"
          val builder = DefaultDialogBuilder(this)
          // Unlike the nickname dialog, this popup sets a title as well as a message.
          title = `$fragment`.context?.getString(R.string.chat_warn_uploading_title) ?: ""
          message = `$fragment`.context?.getString(R.string.chat_warn_uploading_msg) ?: ""
          builder.setNegativeButtonText(`$fragment`.context?.getString(R.string.ok) ?: "")
          builder.setOnConfirmListener(`ChatRoomFragmentShowMediaUploadingPopup1`)
        }.showSafely(`$fragment`.parentFragmentManager)
      }

      else -> {}
    }
  }
}
