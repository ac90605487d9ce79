/*
 * Turns a no-argument click into the intent callback by sending the fixed ClickProfileEvent each
 * time it is invoked.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.ClickProfileEvent
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.LaunchIntent

internal class ClickProfileAction(private val onClick: (LaunchIntent) -> Unit) : () -> Unit {

    override fun invoke() = onClick(ClickProfileEvent)
}
