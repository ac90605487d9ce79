/*
 * Replays a WelcomeMessageView call with the stored modifier and text, setting bit 0 of changed
 * before it goes through m_2.Z, and passing defaults unchanged.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

internal class WelcomeMessageViewRecomposeLambda(
    private val modifier: Modifier,
    private val text: String,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, scopeChanged: Int) {
        WelcomeMessageView(modifier, text, composer, m_2.Z(changed or 1), defaults)
    }
}
