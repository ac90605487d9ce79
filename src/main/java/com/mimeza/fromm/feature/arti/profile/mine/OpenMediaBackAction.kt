/*
 * Zero-argument callback handed to the media detail feature; invoking it calls o on the navigation
 * controller.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.navigation.F_2

class OpenMediaBackAction(
    private val navController: F_2,
) : Function0<Unit> {
    override fun invoke() {
        navController.o()
    }
}
