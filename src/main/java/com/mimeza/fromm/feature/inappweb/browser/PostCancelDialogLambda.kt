/*
 * Composes PostCancelDialog again with the confirm and cancel callbacks captured at construction.
 * The incoming flags are ignored, and the stored changed value gets its lowest bit set.
 */
package com.mimeza.fromm.feature.inappweb.browser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class PostCancelDialogLambda(
    private val onClickConfirm: () -> Unit,
    private val onClickCancel: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        PostCancelDialog(onClickConfirm, onClickCancel, composer, updateChangedFlags(changed or 0b1))
    }
}
