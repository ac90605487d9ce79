/*
 * Re-runs MyProfileDialog with the dialog, onAction and changed values captured when this block
 * was created.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** MyProfileDialog 의 리컴포지션 재시작 블록. */
internal class MyProfileDialogRender(
    private val dialog: LaunchComponent,
    private val onAction: (Any) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        ignored: Int,
    ) {
        // The lowest bit of changed is set before updateChangedFlags rewrites the flags, and the
        // runtime's Int argument is not used.
        MyProfileDialog(dialog, onAction, composer, updateChangedFlags(changed or 1))
    }
}
