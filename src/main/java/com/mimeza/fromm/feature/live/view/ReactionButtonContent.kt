/*
 * Replays a ReactionButton call as an (h_2, Int) function, holding modifier, from, to, the click
 * callback and the flags.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2

import kotlin.Unit

internal class ReactionButtonContent(
    private val modifier: o_2,
    private val from: Float,
    private val to: Float,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val default: Int
) : (h_2, Int) -> Unit {
    override fun invoke(p1: h_2, p2: Int) {
        // p2 is ignored. changed gets its lowest bit set and goes through m_2.Z, while default
        // passes through unchanged.
        ReactionButton(modifier, from, to, onClick, p1, m_2.Z(changed or 0x1), default)
    }
}
