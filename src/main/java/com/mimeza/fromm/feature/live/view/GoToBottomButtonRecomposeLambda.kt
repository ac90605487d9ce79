/*
 * Replays a GoToBottomButton call with the stored modifier and defaults, forcing bit 0 of changed
 * on before passing it through m_2.Z.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

internal class GoToBottomButtonRecomposeLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, scopeChanged: Int) {
        GoToBottomButton(modifier, composer, m_2.Z(changed or 1), defaults)
    }
}
