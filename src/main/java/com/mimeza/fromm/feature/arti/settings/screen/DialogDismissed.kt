/*
 * Acts as the error dialog's dismiss callback and sends DialogDismissed straight to the ViewModel,
 * not through an onAction function.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel

/**
 * () -> Unit.
 * 에러 다이얼로그의 onDismiss 람다.
 */
internal class DialogDismissed(
    private val viewModel: SettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(SettingsAction.DialogDismissed)
    }
}
