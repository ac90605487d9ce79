/*
 * Replays PlayerView with a stored modifier, view type and player controller, taking the composer
 * from invoke and ignoring its Int argument.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import player.PlayerViewController

private class PlayerViewWrapper(
    private val modifier: o_2,
    private val viewType: PlaybackState.ViewType,
    private val playerViewController: PlayerViewController,
    private val `$changed`: Int
) : (h_2, Int) -> Unit {
    override fun invoke(
        p1: h_2,
        p2: Int
    ) {
        // The stored $changed gets bit 0 set before m_2.Z, so 0 arrives as Z(1); PlayerView takes
        // no $default mask here.
        PlayerView(
            modifier = modifier,
            viewType = viewType,
            playerViewController = playerViewController,
            `$composer` = p1,
            `$changed` = m_2.Z(`$changed` or 1),
        )
    }
}
