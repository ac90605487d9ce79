/*
 * Turns a LaunchIntent handler into a no-argument callback; each call of invoke sends
 * EditPhotoClickEvent to that handler.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.EditPhotoClickEvent
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.LaunchIntent

private class EditPhotoClickAction(
    private val onClick: (LaunchIntent) -> Unit,
) : () -> Unit {
    override fun invoke() = onClick(EditPhotoClickEvent)
}
