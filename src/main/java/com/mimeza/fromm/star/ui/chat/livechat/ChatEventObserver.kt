/*
 * Turns one-off events from the live chat screen into user-facing actions. The report,
 * information, command and upload-started events each build a DefaultDialog through a
 * DefaultDialogBuilder and show it on the fragment's parent fragment manager. A copy event puts
 * the message text on the system clipboard and shows a toast. Only the report dialog's confirm
 * path reaches the chat view model, through ReportConfirmAction. Every other dialog button closes
 * through one of the shared dismiss objects.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.widget.Toast
import event.CommandEvent
import event.InformationClickEvent
import event.MessageCopyEvent
import event.MessageReportEvent
import event.UploadStartedEvent
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.star.R

fun handleChatEvent(fragment: LiveChatFragment, event: Any) {
    // CommandEvent and UploadStartedEvent are matched without is, so the event is compared for
    // equality with those values. The other events are matched by type so that their data can be
    // read. Any event that matches no branch is ignored.
    when (event) {
        is MessageReportEvent -> {
            val dialog = DefaultDialog()
            dialog.dialogTag = "ReportMessageDialog"
            val builder = DefaultDialogBuilder(dialog)
            // Each string falls back to an empty string when the fragment has no context, so the
            // dialog can still be built while the fragment is detached.
            dialog.title =
                fragment.context?.getString(R.string.report_message_title) ?: ""
            dialog.message =
                fragment.context?.getString(R.string.report_message_content) ?: ""
            builder.setPositiveButtonText(
                fragment.context?.getString(R.string.report)
                    ?: ""
            )
            builder.setNegativeButtonText(
                fragment.context?.getString(R.string.cancel)
                    ?: ""
            )
            // Cancel only closes the dialog. Confirm captures the fragment and the reported item
            // so that the report can be passed on after the dialog closes.
            dialog.onClickCancel = ReportDialogDismiss
            dialog.onClickConfirm = ReportConfirmAction(fragment, event.item)
            dialog.showSafely(fragment.parentFragmentManager)
        }

        is InformationClickEvent -> {
            val dialog = DefaultDialog()
            dialog.dialogTag = "ReportMessageDialog"
            val builder = DefaultDialogBuilder(dialog)
            dialog.message =
                fragment.context?.getString(R.string.live_chat_information) ?: ""
            builder.setNegativeButtonText(
                fragment.context?.getString(R.string.ok)
                    ?: ""
            )
            builder.setOnConfirmListener(InformationDialogDismiss)
            dialog.showSafely(fragment.parentFragmentManager)
        }

        CommandEvent -> {
            val dialog = DefaultDialog()
            // This dialog shows the nickname-forbidden tooltip text with a single OK button.
            dialog.dialogTag = "NicknameForbiddenDialog"
            val builder = DefaultDialogBuilder(dialog)
            dialog.message =
                fragment.context?.getString(R.string.nickname_forbidden_tooltip) ?: ""
            builder.setNegativeButtonText(
                fragment.context?.getString(R.string.ok)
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
            // The toast is shown whether or not a clipboard service was found, because both the
            // cast and the setPrimaryClip call are null-safe.
            Toast.makeText(fragment.requireContext(), R.string.toast_message_copied, Toast.LENGTH_SHORT).show()
        }

        UploadStartedEvent -> {
            val dialog = DefaultDialog()
            // This warns that media is still uploading, with a title, a message and one OK button.
            dialog.dialogTag = "MediaUploadingPopup"
            val builder = DefaultDialogBuilder(dialog)
            dialog.title =
                fragment.context?.getString(R.string.chat_warn_uploading_title) ?: ""
            dialog.message =
                fragment.context?.getString(R.string.chat_warn_uploading_msg) ?: ""
            builder.setNegativeButtonText(
                fragment.context?.getString(R.string.ok)
                    ?: ""
            )
            builder.setOnConfirmListener(MediaUploadingDismiss)
            dialog.showSafely(fragment.parentFragmentManager)
        }
    }
}
