package com.mimeza.fromm.star.ui.chat.livechat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import chatevent.ChatEvent
import chatevent.CommandEvent
import chatevent.InformationClickEvent
import chatevent.MessageCopyEvent
import chatevent.MessageReportEvent
import chatevent.UploadStartedEvent
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.star.R
import app.util2.CommonUtils

/**
 * Turns each chat event into a dialog, or a clipboard write plus a toast; every dialog is shown on
 * the parent fragment manager.
 */
fun handleChatEvent(fragment: LiveChatFragment, event: ChatEvent) {
    when (event) {
        is MessageReportEvent -> {
            val dialog = DefaultDialog()
            dialog.tag = "ReportMessageDialog"
            val builder = DefaultDialogBuilder(dialog)
            // Each string falls back to empty when the fragment has no context, so the dialog is
            // still built.
            dialog.title =
                fragment.context?.getString(R.string.chat_common_text_0) ?: ""
            dialog.message =
                fragment.context?.getString(R.string.chat_common_text_4654) ?: ""
            builder.setPositiveButtonText(
                fragment.context?.getString(R.string.chat_common_text_0422)
                    ?: ""
            )
            builder.setNegativeButtonText(
                fragment.context?.getString(R.string.chat_common_text_0556)
                    ?: ""
            )
            // Cancel only runs ReportDialogDismiss; the report is sent only from the confirm
            // action below.
            dialog.onClickCancel = ReportDialogDismiss
            // Confirm carries the reported message, so the view model reports the same item the
            // dialog was opened for.
            dialog.onClickConfirm = ReportConfirmAction(fragment, event.message)
            dialog.showSafely(fragment.parentFragmentManager)
        }

        is InformationClickEvent -> {
            val dialog = DefaultDialog()
            dialog.tag = "ReportMessageDialog"
            val builder = DefaultDialogBuilder(dialog)
            dialog.message =
                fragment.context?.getString(R.string.community_chat_11942) ?: ""
            builder.setNegativeButtonText(
                fragment.context?.getString(R.string.common_text_5604)
                    ?: ""
            )
            // This dialog sets only a negative button text and no title; its listener is
            // registered through the builder.
            builder.setOnConfirmListener(InformationDialogDismiss)
            dialog.showSafely(fragment.parentFragmentManager)
        }

        // Compared by equality rather than by type check, like UploadStartedEvent below, so no
        // event data is read here.
        CommandEvent -> {
            val dialog = DefaultDialog()
            dialog.tag = "NicknameForbiddenDialog"
            val builder = DefaultDialogBuilder(dialog)
            dialog.message =
                fragment.context?.getString(R.string.chat_common_text_0116) ?: ""
            builder.setNegativeButtonText(
                fragment.context?.getString(R.string.common_text_5604)
                    ?: ""
            )
            builder.setOnConfirmListener(NicknameForbiddenDismiss)
            dialog.showSafely(fragment.parentFragmentManager)
        }

        is MessageCopyEvent -> {
            (fragment.context?.getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager)
                ?.setPrimaryClip(
                    ClipData.newPlainText("message copy", event.text)
                )
            // The toast follows the clipboard write, but it is shown even when no clipboard
            // service is found.
            CommonUtils.showToast(
                fragment, fragment.resources.getString(R.string.chatroom_text_1210), ToastType.Error
            )
        }

        UploadStartedEvent -> {
            val dialog = DefaultDialog()
            dialog.tag = "MediaUploadingPopup"
            val builder = DefaultDialogBuilder(dialog)
            dialog.title =
                fragment.context?.getString(R.string.chatroom_text_6441) ?: ""
            dialog.message =
                fragment.context?.getString(R.string.chatroom_text_8254) ?: ""
            builder.setNegativeButtonText(
                fragment.context?.getString(R.string.chatroom_text_6587)
                    ?: ""
            )
            builder.setOnConfirmListener(MediaUploadingDismiss)
            dialog.showSafely(fragment.parentFragmentManager)
        }
    }
}
