/*
 * Turns a LaunchIntent handler into a no-argument callback; each call of invoke sends
 * OnClickEditStatusMessage to that handler, with nothing else done.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.LaunchIntent
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.OnClickEditStatusMessage

private class EditStatusMessageClickAction(
    private val onClick: (LaunchIntent) -> Unit,
) : () -> Unit {
    override fun invoke() = onClick(OnClickEditStatusMessage)
}
