/*
 * Lays out the dialog's inner content: a column with the dialogBackground color, full width and
 * 16f padding. It holds an optional title, the body text and a row with an optional cancel button
 * and an always-present confirm button. The column and row nodes are built by the same sequence of
 * steps: open groups, build the policy, hash and locals, check the applier, create or reuse the
 * node, then set policy, locals and hash. Button labels come from DefaultDialogCancelText and
 * DefaultDialogConfirmText, while the click callbacks go unchanged to d_2.f. DefaultDialogCard
 * creates this object with its seven values.
 */
package com.mimeza.fromm.common.compose.components.dialog

import Ub.a_2
import Ub.n_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.P_2
import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.material.a0_2
import androidx.compose.material.j
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.graphics.y_2
import androidx.compose.ui.layout.C_2
import androidx.compose.ui.node.k0_2
import androidx.compose.ui.o_2
import androidx.compose.ui.text.e_2
import androidx.compose.ui.text.x_2
import com.mimeza.fromm.common.compose.theme.FrommTheme
import kotlin.jvm.internal.Lambda

internal class DefaultDialogContent(
    private val title: String,
    private val annotatedBody: e_2?,
    private val body: String,
    private val cancelText: String,
    private val onCancelClick: a_2,
    private val onConfirmClick: a_2,
    private val confirmText: String
) : Lambda<Any>(2), n_2 {

    override operator fun invoke(p1: Any?, p2: Any?): Any {
        val c = p1 as h_2
        val i = (p2 as Number).toInt()

        // Skip test as in DefaultDialogCard: flags 2 or 6 give 0b0010 and may skip when A() is
        // true; 3 gives 3 and always lays out.
        if ((i and 0b1011) == 0b0010 && (c as l_2).A()) {
            (c as l_2).N()
        } else {
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.components.dialog.DefaultDialog.<anonymous>.<anonymous> (DefaultDialog.kt:55)")
            }
            val modifier = androidx.compose.ui.l_2.a
            val background: o_2 = androidx.compose.foundation.g_2.c(modifier, FrommTheme.colors(6, c).dialogBackground(), y_2.a)
            val fillMaxWidth: FillElement = S_2.a
            val filled: o_2 = background.l(fillMaxWidth)
            // padding (16f) is used for the column padding, as the offset for the title and body,
            // and after the cancel button, so changing it moves all of these together.
            val padding = 16f
            val columnModifier: o_2 = androidx.compose.foundation.layout.h_2.m(filled, padding)

            // Column holding the title, the body and the button row
            val composer = c as l_2
            composer.S(-483455358)
            // The row below repeats these steps with its own policy, hash, locals and content, so
            // edit both sequences together.
            val columnPolicy: C_2 = q_2.a(androidx.compose.foundation.layout.g_2.c, androidx.compose.ui.a_2.N, composer, 0)
            composer.S(-1323940314)
            val columnHash = m_2.D(composer)
            val columnLocals: c0_2 = composer.o()
            val createNode: a_2 = androidx.compose.ui.node.g_2.b
            val columnContent: androidx.compose.runtime.internal.a_2 = androidx.compose.ui.layout.n_2.k(columnModifier)
            // Computed once and reused for the row check. If composer.a is not a k0_2, m_2.G()
            // runs and a NullPointerException is thrown before any node is made.
            val validApplier = composer.a is k0_2
            if (!validApplier) {
                m_2.G()
                throw NullPointerException()
            }
            composer.V()
            // Exactly one of these runs: n(createNode) when O is true, otherwise h0().
            if (composer.O) {
                composer.n(createNode)
            } else {
                composer.h0()
            }
            val setMeasurePolicy: n_2 = androidx.compose.ui.node.g_2.f
            m_2.V(setMeasurePolicy, composer, columnPolicy)
            val setLocals: n_2 = androidx.compose.ui.node.g_2.e
            m_2.V(setLocals, composer, columnLocals)
            val setHash: n_2 = androidx.compose.ui.node.g_2.i
            // setHash is applied only when O is true or I() differs from columnHash; with an
            // unchanged hash the t call is skipped.
            if (composer.O || composer.I() != columnHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(columnHash, composer, columnHash, setHash)
            }
            androidx.privacysandbox.ads.adservices.java.internal.a_2.u(0, columnContent, m0_2(composer), composer, 2058660585)

            // The title is only shown when it is not empty
            composer.S(1509871391)
            // S(1509871391) before and s(false) after run on both branches, so the group is opened
            // and closed even for an empty title.
            if (title.length > 0) {
                val titleModifier: o_2 = androidx.compose.foundation.layout.h_2.q(fillMaxWidth, 0.0f, padding, 0.0f, 0.0f, 13)
                val titleColor = FrommTheme.colors(6, composer).titleText()
                val titleStyle: x_2 = FrommTheme.typography(6, composer).title
                a0_2.b(title, titleModifier, titleColor, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.f_2(3), 0L, 2,
                    false, 0, 0, null, titleStyle, composer, 48, 48, 62968)
            }
            composer.s(false)

            // A non-null annotatedBody wins and body is then unused. With null, e_2(6, body, null)
            // wraps the plain string, so the body is always drawn, even when empty, unlike the
            // title.
            val bodyText: e_2 = annotatedBody ?: e_2(6, body, null)
            val bodyModifier: o_2 = androidx.compose.foundation.layout.h_2.q(fillMaxWidth, 0.0f, padding, 0.0f, 0.0f, 13)
            val bodyColor = FrommTheme.colors(6, composer).bodyText()
            val bodyStyle: x_2 = FrommTheme.typography(6, composer).body
            a0_2.c(bodyText, bodyModifier, bodyColor, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.f_2(3), 0L, 0, false,
                0, 0, null, null, bodyStyle, composer, 48, 0, 130552)

            // Row with the cancel and confirm buttons
            val rowModifier: o_2 = androidx.compose.foundation.layout.h_2.q(fillMaxWidth, 0.0f, 24f, 0.0f, 0.0f, 13)
            val rowArrangement: b_2 = androidx.compose.foundation.layout.g_2.f
            composer.S(693286680)
            // Built like the column's policy but through P_2.a with g_2.f and a_2.L. The row's
            // offset argument is 24f, where the title and body use 16f.
            val rowPolicy: C_2 = P_2.a(rowArrangement, androidx.compose.ui.a_2.L, composer, 6)
            composer.S(-1323940314)
            val rowHash = m_2.D(composer)
            val rowLocals: c0_2 = composer.o()
            val rowContent: androidx.compose.runtime.internal.a_2 = androidx.compose.ui.layout.n_2.k(rowModifier)
            // This reuses the column's validApplier, so composer.a is not read again.
            if (!validApplier) {
                m_2.G()
                throw NullPointerException()
            }
            composer.V()
            if (composer.O) {
                composer.n(createNode)
            } else {
                composer.h0()
            }
            m_2.V(setMeasurePolicy, composer, rowPolicy)
            m_2.V(setLocals, composer, rowLocals)
            if (composer.O || composer.I() != rowHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(rowHash, composer, rowHash, setHash)
            }
            androidx.privacysandbox.ads.adservices.java.internal.a_2.u(0, rowContent, m0_2(composer), composer, 2058660585)

            // The cancel button is only shown when its text is not empty
            composer.S(-1024136503)
            // With an empty cancelText neither the cancel button nor the h_2.b call with padding
            // is emitted, so the confirm button is the only item placed in the row; S and s(false)
            // still run.
            if (cancelText.length > 0) {
                val cancelModifier: o_2 = S_2.b(Q_2.a(modifier), 48f)
                // onCancelClick goes straight to d_2.f. The label block uses key 635924681, and
                // the confirm label uses 2093067438, so the two keys differ.
                androidx.compose.material.d_2.f(onCancelClick, cancelModifier, j.a(r_2.f, composer, 6, 14),
                    androidx.compose.runtime.internal.f_2.b(composer, 635924681,
                        DefaultDialogCancelText(cancelText)), composer, 380)
                androidx.compose.foundation.layout.h_2.b(S_2.g(modifier, padding), composer, 6)
            }
            composer.s(false)

            // The confirm button is emitted unconditionally, so an empty confirmText still yields
            // a button with an empty label, sized with the same Q_2.a and 48f arguments as cancel.
            val confirmModifier: o_2 = S_2.b(Q_2.a(modifier), 48f)
            androidx.compose.material.d_2.f(onConfirmClick, confirmModifier, j.a(r_2.f, composer, 6, 14),
                androidx.compose.runtime.internal.f_2.b(composer, 2093067438,
                    DefaultDialogConfirmText(confirmText)), composer, 380)

            // Closes the row and column groups
            androidx.privacysandbox.ads.adservices.java.internal.a_2.w(composer, false, true, false, false)
            // m_2.X is reached only when B returns true, after w has run on the same composer.
            if (androidx.privacysandbox.ads.adservices.java.internal.a_2.B(composer, false, true, false, false)) {
                m_2.X()
            }
        }
        return Ib.g_2.a
    }
}
