/*
 * Adapts a no-argument callback into a call that hands AuthRepositoryImpl to onAction.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

internal class MyProfileDialogAction1(
    private val onAction: (AuthRepositoryImpl) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(AuthRepositoryImpl)
    }
}
