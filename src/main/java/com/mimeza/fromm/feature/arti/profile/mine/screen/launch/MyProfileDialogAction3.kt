/*
 * Zero-argument callback that forwards ChatActionListener to onAction whenever it is invoked.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

internal class MyProfileDialogAction3(
    private val onAction: (ChatActionListener) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(ChatActionListener)
    }
}
