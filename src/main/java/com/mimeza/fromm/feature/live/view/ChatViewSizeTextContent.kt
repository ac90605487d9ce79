/*
 * Picks a label for the stored ChatViewSize by its ordinal and draws it with A_2.a, using the
 * optionValue style and optionValueText color read through composerImpl.l from FrommThemeLocals.
 * LiveSettingBottomSheetContent builds one and hands it, wrapped, to LiveSettingItem as that
 * item's content.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.material3.A_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.common.compose.theme.FrommColors
import com.mimeza.fromm.common.compose.theme.AppTypography
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals

// Shows the label of the currently selected chat view size.
internal class ChatViewSizeTextContent(
	private val currentChatViewSize: ChatViewSize,
) : (Any?, Any?) -> Any? {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val composer = p1 as h_2
		val changed = (p2 as Number).toInt()
		// The else branch is bypassed only when (changed and 0xb) equals 2 and A() returns true;
		// changed 2 can qualify, while changed 3 gives 3 and always takes the else branch.
		if ((changed and 0xb) == 2 && (composer as l_2).A()) {
			composer.N()
		} else {
			if (m_2.I()) {
				m_2.Y("com.mimeza.fromm.feature.live.view.LiveSettingBottomSheetView.<anonymous>.<anonymous> (LiveSettingBottomSheetView.kt:74)")
			}
			val composerImpl = composer as l_2
			val label: String
			// Ordinals 0, 1 and 2 each choose their own numeric id and S key, each closed by
			// s(false). Any other ordinal still closes its S before throwing
			// NoWhenBranchMatchedException, so label is always set once drawing is reached.
			when (currentChatViewSize.ordinal) {
				0 -> {
					composerImpl.S(1199823190)
					label = Ga.a_2.G(2132017246, composerImpl, 0)
					composerImpl.s(false)
				}
				1 -> {
					composerImpl.S(1199823288)
					label = Ga.a_2.G(2132017245, composerImpl, 0)
					composerImpl.s(false)
				}
				2 -> {
					composerImpl.S(1199823386)
					label = Ga.a_2.G(2132017244, composerImpl, 0)
					composerImpl.s(false)
				}
				else -> {
					composerImpl.S(1199819832)
					composerImpl.s(false)
					throw NoWhenBranchMatchedException()
				}
			}
			if (m_2.I()) {
				m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-typography> (FrommTheme.kt:21)")
			}
			val typography = composerImpl.l(FrommThemeLocals.localTypography) as AppTypography
			if (m_2.I()) {
				m_2.X()
			}
			val valueStyle = typography.optionValue
			if (m_2.I()) {
				m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
			}
			val themeColors = composerImpl.l(FrommThemeLocals.localColors) as FrommColors
			if (m_2.I()) {
				m_2.X()
			}
			A_2.a(label, null, themeColors.optionValueText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, composer, 0, 0, 65530)
			if (m_2.I()) {
				m_2.X()
			}
		}
		return Unit
	}
}
