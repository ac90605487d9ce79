/*
 * Calls DialogComponentsKt.defaultDialog again with the captured values and the h_2 from p1. It
 * sets bit 0 of changed via changed or 1 before m_2.Z, and passes defaultBits through unchanged.
 */
package com.mimeza.fromm.common.compose.components.dialog

import Ib.g_2
import Ub.a_2
import Ub.n_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.e_2
import kotlin.jvm.internal.Lambda

/**
 * The field order differs from DefaultDialogContent's: body comes before annotatedBody and confirm
 * before cancel. The fields are passed to defaultDialog in exactly this order.
 */
internal class DefaultDialogUpdateLambda(
    private val title: String,
    private val body: String,
    private val annotatedBody: e_2?,
    private val confirmText: String,
    private val cancelText: String,
    private val onConfirmClick: a_2,
    private val onCancelClick: a_2,
    private val changed: Int,
    private val defaultBits: Int
) : Lambda<Any>(2), n_2 {

    override operator fun invoke(p1: Any?, p2: Any?): Any {
        val c = p1 as h_2

        DialogComponentsKt.defaultDialog(
            title,
            body,
            annotatedBody,
            confirmText,
            cancelText,
            onConfirmClick,
            onCancelClick,
            c,
            m_2.Z(changed or 1),
            defaultBits,
        )
        return g_2.a
    }
}
