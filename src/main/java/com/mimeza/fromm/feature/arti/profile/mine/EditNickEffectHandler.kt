/*
 * Handles the ToBack effect from the nickname editor. It first sends the edited nick to the shared
 * profile view model as OnChangedNick, then calls p on the navigation controller. The profile
 * screen and this editor share that view model, so the new nick reaches the profile through it and
 * not through the back stack.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.navigation.F_2
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.ToBack
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileViewModel
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.OnChangedNick

class EditNickEffectHandler(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: F_2,
) : Function1<ToBack, Unit> {
    override fun invoke(effect: ToBack) {
        when (effect) {
            is ToBack -> {
                myProfileViewModel.send(OnChangedNick(effect.editedNick))
                navController.p()
            }
        }
    }
}
