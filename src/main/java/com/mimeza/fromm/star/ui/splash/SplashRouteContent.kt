/*
 * Reads the theme colors, then hands z_2.a a content lambda. That lambda picks one dialog from the
 * current SplashUiState and draws SplashScreen after it. Dialog clicks become SplashAction values
 * sent to viewModel.handleAction. The outer and inner lambdas each skip their body when their
 * changed flags and the composer allow it.
 */
package com.mimeza.fromm.star.ui.splash

import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.z_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.f_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import kotlin.jvm.internal.Lambda

// Full-size surface that shows the dialog for the current state on top of the splash screen.
internal class SplashRouteContent(
	private val state: State<SplashUiState>,
	private val viewModel: SplashViewModel,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

	override fun invoke(
		composer: Composer,
		changed: Int,
	) {
		// When the masked bits equal 2 and the composer is skipping, the body is skipped. For
		// example, changed 3 masks to 3, so the body runs.
		if ((changed and 0xb) != 2 || !composer.skipping) {
			if (m_2.I()) {
				m_2.Y("com.mimeza.fromm.star.ui.splash.SplashRoute.<anonymous> (SplashScreen.kt:53)")
			}
			if (m_2.I()) {
				m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
			}
			// consume reads the CompositionLocal, so a change to LocalFrommColors recomposes this
			// scope.
			val colors = composer.consume(LocalFrommColors)
			if (m_2.I()) {
				m_2.X()
			}
			z_2.a(
				S_2.c,
				null,
				colors.background,
				0L,
				0f,
				0f,
				f_2.b(composer, -1966615119) {
						composer2: Composer,
						changed2: Int,
					->
					if ((changed2 and 0xb) != 2 || !composer2.skipping) {
						if (m_2.I()) {
							m_2.Y("com.mimeza.fromm.star.ui.splash.SplashRoute.<anonymous>.<anonymous> (SplashScreen.kt:57)")
						}
						// state.value is read inside the inner lambda, so a new dialog value
						// recomposes this content. Each branch has its own group key, so switching
						// dialogs replaces the previous one.
						when (val dialog = state.value.dialog) {
							AccessDeniedResult -> {
								composer2.startReplaceableGroup(-1981665798)
								ForceUpdateDialog({ viewModel.handleAction(SplashAction.ForceUpdateConfirm) }, composer2, 0)
								composer2.endReplaceableGroup()
							}

							AlreadyThisChannelResult -> {
								composer2.startReplaceableGroup(-1981665501)
								AutoLoginFailureDialog({ viewModel.handleAction(SplashAction.AutoLoginRetry) }, { viewModel.handleAction(SplashAction.AutoLoginCancel) }, composer2, 0)
								composer2.endReplaceableGroup()
							}

							// CreateLiveRoomSuccess and unmatched values show no dialog but still
							// open an empty group.
							CreateLiveRoomSuccess -> {
								composer2.startReplaceableGroup(-1981665046)
								composer2.endReplaceableGroup()
							}

							is ServiceCheck -> {
								composer2.startReplaceableGroup(-1981664987)
								ServiceCheckDialog(dialog.title, dialog.content, { viewModel.handleAction(SplashAction.ServiceCheckConfirm) }, composer2, 0)
								composer2.endReplaceableGroup()
							}

							else -> {
								composer2.startReplaceableGroup(-1981664634)
								composer2.endReplaceableGroup()
							}
						}

						// SplashScreen is emitted after the dialog, whichever branch ran.
						SplashScreen(0, composer2)
						if (m_2.I()) {
							m_2.X()
						}
					} else {
						composer2.skipToGroupEnd()
					}
				},
				composer,
				12582918,
				122,
			)
			if (m_2.I()) {
				m_2.X()
			}
		} else {
			composer.skipToGroupEnd()
		}
	}
}
