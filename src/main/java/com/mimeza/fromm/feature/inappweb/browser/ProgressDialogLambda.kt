/*
 * Composes ProgressDialog again with the captured description, which may be null, and the captured
 * progress value. The stored changed flags get their lowest bit set, and the incoming flags are
 * ignored.
 */
package com.mimeza.fromm.feature.inappweb.browser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ProgressDialogLambda(
    private val description: String?,
    private val progress: Int,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        ProgressDialog(description, progress, composer, updateChangedFlags(changed or 0b1))
    }
}
