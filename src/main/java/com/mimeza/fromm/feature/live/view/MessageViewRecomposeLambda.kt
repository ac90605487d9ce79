/*
 * Replays a MessageView call with the stored modifier, nickname, content and host flag, setting
 * bit 0 of changed before it goes through m_2.Z, while defaults passes as stored.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

internal class MessageViewRecomposeLambda(
    private val modifier: Modifier,
    private val nickname: String,
    private val content: String,
    private val fromHost: Boolean,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        MessageView(modifier, nickname, content, fromHost, p1, m_2.Z(changed or 0x00000001), defaults)
    }
}
