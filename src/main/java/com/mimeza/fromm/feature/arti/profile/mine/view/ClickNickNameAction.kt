/*
 * Turns a no-argument click into the intent callback by sending the fixed ClickNickNameEvent each
 * time it is invoked.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.ClickNickNameEvent
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.LaunchIntent

internal class ClickNickNameAction(private val onClick: (LaunchIntent) -> Unit) : () -> Unit {

    override fun invoke() = onClick(ClickNickNameEvent)
}
