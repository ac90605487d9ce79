/*
 * Turns a LaunchIntent handler into a no-argument callback; each call of invoke sends
 * EditBackgroundClickEvent to that handler, with nothing else done.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.EditBackgroundClickEvent
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.LaunchIntent

private class EditBackgroundClickAction(
    private val onClick: (LaunchIntent) -> Unit,
) : () -> Unit {
    override fun invoke() = onClick(EditBackgroundClickEvent)
}
