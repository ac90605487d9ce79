/*
 * Builds the dialog card. When it is not skipped, it wraps a DefaultDialogContent holding all
 * seven captured values in an f_2.b block and passes that block to d_2.d. Along with it go a
 * modifier from S_2.i and S_2.g with 280f, the shape from w.e_2.a(12f), the value 4f, and two
 * colors: the material colors' b() and one that m_2.a derives from it.
 */
package com.mimeza.fromm.common.compose.components.dialog

import Ib.g_2
import Ub.a_2
import Ub.n_2
import androidx.compose.foundation.layout.S_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.f_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2
import androidx.compose.ui.text.e_2
import kotlin.jvm.internal.Lambda
import w.d_2

internal class DefaultDialogCard(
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

        // With mask 0b1011, flags 2 and 6 both give 2 and may skip, while 3 gives 3 and always
        // draws; A() is consulted only on a match.
        if ((i and 0b1011) == 0b0010 && (c as l_2).A()) {
            (c as l_2).N()
        } else {
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.components.dialog.DefaultDialog.<anonymous> (DefaultDialog.kt:48)")
            }

            val modifier: o_2 = S_2.g(S_2.i(androidx.compose.ui.l_2.a), 280f)
            val e = 4f
            val shape: d_2 = w.e_2.a(12f)
            // The values are passed on in DefaultDialogContent's constructor order: title,
            // annotatedBody, body, cancelText, onCancelClick, onConfirmClick, confirmText.
            // Positions, not names, decide which value lands where.
            val content: androidx.compose.runtime.internal.a_2 = f_2.b(
                c,
                -99830761,
                DefaultDialogContent(title, annotatedBody, body, cancelText, onCancelClick, onConfirmClick, confirmText)
            )

            val composer = c as l_2
            // Opened here and closed by s(false) after d_2.d, so the material color lookup and the
            // card call sit inside one group; keep the pair together when moving either.
            composer.S(1956755640)
            if (m_2.I()) {
                m_2.Y("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:102)")
            }
            val materialColors = composer.l(androidx.compose.material.m_2.a) as androidx.compose.material.l_2
            if (m_2.I()) {
                m_2.X()
            }
            val backgroundColor = materialColors.b()
            // The content color is computed from backgroundColor, so it follows any change made to
            // how the background color is chosen.
            val contentColor = androidx.compose.material.m_2.a(backgroundColor, composer, 0)
            if (m_2.I()) {
                m_2.Y("androidx.compose.material.Card (Card.kt:66)")
            }

            androidx.compose.material.d_2.d(modifier, shape, backgroundColor, contentColor, e, content, composer, 1769478, 0)

            if (m_2.I()) {
                m_2.X()
            }
            composer.s(false)
            if (m_2.I()) {
                m_2.X()
            }
        }
        return g_2.a
    }
}
