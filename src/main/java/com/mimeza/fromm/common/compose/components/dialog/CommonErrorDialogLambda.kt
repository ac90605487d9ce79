/*
 * Calls DialogComponentsKt.commonErrorDialog again with the captured message and onConfirmClick,
 * the h_2 taken from p1 and the captured changed value; p2 is ignored.
 */
package com.mimeza.fromm.common.compose.components.dialog

import Ib.g_2
import Ub.a_2
import Ub.n_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import kotlin.jvm.internal.Lambda

internal class CommonErrorDialogLambda(
    private val message: String,
    private val onConfirmClick: a_2,
    private val changed: Int
) : Lambda<Any>(2), n_2 {

    override operator fun invoke(p1: Any?, p2: Any?): Any {
        val c = p1 as h_2

        // Bit 0 is set before m_2.Z, so changed 6 becomes 7 and 7 stays 7.
        DialogComponentsKt.commonErrorDialog(message, onConfirmClick, c, m_2.Z(changed or 1))
        return g_2.a
    }
}
