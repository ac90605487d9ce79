/*
 * Turns a LaunchIntent handler into a no-argument callback; each call of invoke sends
 * BackgroundClickEvent to that handler.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.BackgroundClickEvent
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.LaunchIntent

private class BackgroundClickAction(
    private val onClick: (LaunchIntent) -> Unit,
) : () -> Unit {
    override fun invoke() = onClick(BackgroundClickEvent)
}
