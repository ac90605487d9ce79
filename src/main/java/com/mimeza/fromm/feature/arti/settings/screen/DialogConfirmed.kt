/*
 * Acts as the error dialog's confirm callback and sends DialogConfirmed straight to the ViewModel,
 * not through an onAction function.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel

/**
 * () -> Unit.
 * 에러 다이얼로그의 onConfirm 람다.
 */
internal class DialogConfirmed(
    private val viewModel: SettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(SettingsAction.DialogConfirmed)
    }
}
