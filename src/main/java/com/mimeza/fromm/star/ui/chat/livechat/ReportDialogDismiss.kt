/*
 * Cancel listener for the report dialog that only calls dismiss on the r_2.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import androidx.fragment.app.r_2

internal object ReportDialogDismiss : Function1<r_2, Unit> {
    override fun invoke(p1: r_2): Unit = p1.dismiss()
}
