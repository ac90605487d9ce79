/*
 * Accepts any LaunchIntent and discards it, giving callers a callback with no effect.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.LaunchIntent

internal object NoOpLaunchIntentHandler : (LaunchIntent) -> Unit {
    override fun invoke(p1: LaunchIntent) {
    }
}
