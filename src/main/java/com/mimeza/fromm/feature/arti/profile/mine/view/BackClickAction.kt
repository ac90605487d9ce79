/*
 * Turns a LaunchIntent handler into a no-argument callback; each call of invoke sends
 * BackClickEvent to that handler.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.BackClickEvent
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.LaunchIntent

private class BackClickAction(
    private val onClick: (LaunchIntent) -> Unit,
) : () -> Unit {
    override fun invoke() = onClick(BackClickEvent)
}
