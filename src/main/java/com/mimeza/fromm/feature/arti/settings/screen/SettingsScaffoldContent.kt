/*
 * Lays out the settings screen as a Scaffold whose top bar comes from SettingsScreenSingletons and
 * whose body is SettingsContentLambda. After the Scaffold it shows an error ConfirmDialog when the
 * state asks for one. The same State object is read in two places: inside the body lambda, and
 * here for the dialog. The dialog buttons reach the ViewModel through DialogConfirmed and
 * DialogDismissed.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.mimeza.fromm.common.compose.components.dialog.ConfirmDialog
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsDialog
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsState
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel
import resources.StringResources

/**
 * (Composer, Int) -> Unit.
 * 설정 화면의 Scaffold를 구성하고, 에러 상태이면 확인/취소 다이얼로그를 띄운다.
 */
internal class SettingsScaffoldContent(
    private val stateDelegate: State<SettingsState>,
    private val viewModel: SettingsViewModel,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The theme colors are read from the composition, so the Scaffold background follows
        // LocalFrommColors.
        val frommColors = composer.consume(LocalFrommColors)

        // Slots that are not used are passed as null or 0. The body receives the same state and
        // ViewModel through SettingsContentLambda.
        Scaffold(
            modifier = androidx.compose.foundation.layout.h_2.r(Modifier),
            topBar = SettingsScreenSingletons.topBar,
            bottomBar = null,
            snackbarHost = null,
            floatingActionButton = null,
            floatingActionButtonPosition = 0,
            containerColor = frommColors.background,
            contentColor = 0L,
            contentWindowInsets = null,
            content = androidx.compose.runtime.internal.f_2.b(
                composer,
                -2012194204,
                SettingsContentLambda(stateDelegate, viewModel),
            ),
            composer = composer,
            changed = 805306416,
            defaultsChanged = 444,
        )

        val dialogState = stateDelegate.value.dialog
        // Only SettingsDialog.Error shows a dialog; None and any other value show nothing.
        if (dialogState == SettingsDialog.Error) {
            ConfirmDialog(
                titleOverride = null,
                title = StringResources.stringResource(2132017995, composer, 0),
                confirmOverride = null,
                confirmText = StringResources.stringResource(2132017994, composer, 0),
                dismissText = StringResources.stringResource(2132017993, composer, 0),
                onConfirm = DialogConfirmed(viewModel),
                onDismiss = DialogDismissed(viewModel),
                composer = composer,
                changed = 0,
                defaultsChanged = 5,
            )
        } else if (dialogState == SettingsDialog.None) {
            // 표시할 다이얼로그 없음
        }
    }
}
