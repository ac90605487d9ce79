/*
 * Handles the ToBack effect from the status editor. It first sends the new status to the shared
 * profile view model as OnChangedStatus, then calls p on the navigation controller. The profile
 * screen and this editor share that view model, so the new status reaches the profile through it
 * and not through the back stack.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.navigation.F_2
import com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.ToBack
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileViewModel
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.OnChangedStatus

class EditStatusEffectHandler(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: F_2,
) : Function1<ToBack, Unit> {
    override fun invoke(effect: ToBack) {
        when (effect) {
            is ToBack -> {
                myProfileViewModel.send(OnChangedStatus(effect.status))
                navController.p()
            }
        }
    }
}
