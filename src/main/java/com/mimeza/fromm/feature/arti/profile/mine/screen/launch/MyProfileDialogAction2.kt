/*
 * Zero-argument callback that, on each invoke, hands AgencyStarRepositoryImpl to the wrapped
 * onAction function.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

internal class MyProfileDialogAction2(
    private val onAction: (AgencyStarRepositoryImpl) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(AgencyStarRepositoryImpl)
    }
}
