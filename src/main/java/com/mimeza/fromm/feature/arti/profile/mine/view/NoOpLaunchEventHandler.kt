/*
 * A single shared LaunchIntent handler that accepts any intent and ignores it.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.LaunchIntent

private object NoOpLaunchEventHandler : (LaunchIntent) -> Unit {
    override fun invoke(p1: LaunchIntent) = Unit
}
