package com.mimeza.fromm.core.base.common.activity

import inset.InsetListener
import sheet.ToastSheet

class WindowInsetsPadder(
    private val target: Any,
    private val kind: Int,
) : InsetListener {
    /**
     * kind selects the cast of target: 0 ProgressBarActivity, 1 CommonUiActivity (whose toast is
     * the ProgressBarActivity one), otherwise ToastSheet; a mismatched target throws
     * ClassCastException.
     */
    override fun onTopInsetChanged(top: Int) = when (kind) {
        0, 1 -> (target as ProgressBarActivity).defaultToast.setPadding(0, top, 0, 0)
        else -> (target as ToastSheet).defaultToast.setPadding(0, top, 0, 0)
    }
}
