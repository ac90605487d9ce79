/*
 * Invoking this callback passes ChatActionListener to the stored onAction handler, with no other
 * work.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

internal class MyProfileDialogAction4(
    private val onAction: (ChatActionListener) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(ChatActionListener)
    }
}
