/*
 * Turns a LaunchIntent handler into a no-argument callback; each call of invoke sends
 * ProfileClickEvent to that handler.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.LaunchIntent
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.ProfileClickEvent

private class ProfileClickAction(
    private val onClick: (LaunchIntent) -> Unit,
) : () -> Unit {
    override fun invoke() = onClick(ProfileClickEvent)
}
