/*
 * Confirm action for the report dialog: it dismisses the r_2 first, then passes the stored message
 * to the chat view model's onClickReportConfirm.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import androidx.fragment.app.r_2
import app.chat.model3.ReceivedTextMessage

internal class ReportConfirmAction(
    private val fragment: LiveChatFragment,
    private val item: ReceivedTextMessage
) : Function1<r_2, Unit> {
    override fun invoke(p1: r_2) {
        p1.dismiss()
        fragment.chatViewModel.onClickReportConfirm(item)
    }
}
