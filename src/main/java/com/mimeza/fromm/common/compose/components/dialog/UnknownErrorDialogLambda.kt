/*
 * Calls DialogComponentsKt.unknownErrorDialog again with onConfirmClick, the h_2 from p1 and
 * changed or 1 passed through m_2.Z.
 */
package com.mimeza.fromm.common.compose.components.dialog

import Ib.g_2
import Ub.a_2
import Ub.n_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import kotlin.jvm.internal.Lambda

/**
 * The constructor takes changed first, the reverse of the order used in the call.
 */
internal class UnknownErrorDialogLambda(
    private val changed: Int,
    private val onConfirmClick: a_2
) : Lambda<Any>(2), n_2 {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val c = p1 as h_2

        DialogComponentsKt.unknownErrorDialog(onConfirmClick, c, m_2.Z(changed or 1))
        return g_2.a
    }
}
