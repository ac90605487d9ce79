/*
 * Performs the same replay as ReactionAnimationViewWrapper, field for field: it calls
 * ReactionAnimationView with the stored arguments and the composer handed to invoke, ignoring the
 * Int argument.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2
import com.airbnb.lottie.compose.c_2

private class ReactionAnimationViewWrapperAlt(
    private val modifier: o_2,
    private val chatViewSize: ChatViewSize,
    private val isVisible: Boolean,
    private val composition: M2.h_2,
    private val animatables: List<c_2>,
    private val `$changed`: Int,
    private val `$default`: Int
) : (h_2, Int) -> Unit {
    override fun invoke(
        p1: h_2,
        p2: Int
    ) {
        // The stored $changed is ORed with 1 before m_2.Z, so an odd value like 5 stays 5 and an
        // even one like 4 becomes 5; $default passes through.
        ReactionAnimationView(
            modifier = modifier,
            chatViewSize = chatViewSize,
            isVisible = isVisible,
            composition = composition,
            animatables = animatables,
            `$composer` = p1,
            `$changed` = m_2.Z(`$changed` or 1),
            `$default` = `$default`,
        )
    }
}
