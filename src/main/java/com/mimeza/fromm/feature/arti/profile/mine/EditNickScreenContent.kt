/*
 * Draws the nickname editor for an "editnick" back-stack entry. It reads the "nick" string
 * argument, URL-decodes it once as UTF-8 and passes it to EditNickScreen. It also passes a new
 * EditNickEffectHandler bound to the same view model and controller, so the editor's result flows
 * back to the profile.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.F_2
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.ui.extension.getStringArgument
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickScreen
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileViewModel

class EditNickScreenContent(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: F_2,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        EditNickScreen(
            null,
            java.net.URLDecoder.decode(
                p2.getStringArgument("nick"),
                java.nio.charset.StandardCharsets.UTF_8.toString(),
            ),
            EditNickEffectHandler(myProfileViewModel, navController),
            p3,
            0,
            1,
        )
    }
}
