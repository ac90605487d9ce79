/*
 * Builds the live settings sheet body from captured callbacks and state. It lays out a node
 * holding the title text and a close icon, then a divider and the chat view size item fed by
 * ChatViewSizeTextContent. After that comes either a force-terminate item or an element from
 * S_2.b(modifier, 64.0f). Callbacks are only attached, never called here.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.layout.P_2
import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.A_2
import androidx.compose.material3.p_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.y_2
import androidx.compose.ui.layout.n_2
import androidx.compose.ui.node.k0_2
import com.mimeza.fromm.R
import com.mimeza.fromm.common.compose.theme.FrommTheme

internal class LiveSettingBottomSheetContent(
	private val onClickChatSizeSetting: () -> Unit,
	private val showForceTerminateOption: Boolean,
	private val onClickForceTerminate: () -> Unit,
	private val onClickClose: () -> Unit,
	private val currentChatViewSize: ChatViewSize,
) : (Any?, Any?, Any?) -> Any? {
	/**
	 * p1 is never read; p2 must be an l_2 and p3 a Number, or the casts throw ClassCastException.
	 */
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		val composer = p2 as l_2
		val changed = (p3 as Number).toInt()
		// Skips the content when nothing it reads has changed
		if ((changed and 0x51) == 0x10 && composer.A()) {
			// Reached only when (changed and 0x51) is 0x10 and A() is true. For example, 0x30
			// qualifies (0x30 and 0x51 gives 0x10), while 0x11 never does.
			composer.N()
		} else {
			if(m_2.I()){
				m_2.Y("com.mimeza.fromm.feature.live.view.LiveSettingBottomSheetView.<anonymous> (LiveSettingBottomSheetView.kt:42)")
			}
			val modifier = androidx.compose.ui.l_2.a
			val resource = androidx.compose.foundation.layout.h_2.p(S_2.a, 24.0f,24.0f,24.0f,16.0f)
			val closeClickAction = onClickClose
			composer.S(693286680)
			val rowMeasurePolicy = P_2.a(androidx.compose.foundation.layout.g_2.a, androidx.compose.ui.a_2.L, composer, 0)
			composer.S(-1323940314)
			val compositeKeyHash = m_2.D(composer)
			val localMap = composer.o()
			val nodeConstructor = androidx.compose.ui.node.g_2.b
			val composableLambda = n_2.k(resource)
			// If composer.a is not a k0_2, m_2.G() runs and a NullPointerException ends the call
			// before any node step.
			if (!(composer.a is k0_2)) {
				m_2.G()
				throw NullPointerException()
			}
			composer.V()
			// composer.O picks n(nodeConstructor) over h0(), and it also forces the t call below
			// whatever I() holds.
			if (composer.O) {
				composer.n(nodeConstructor)
			} else {
				composer.h0()
			}
			val setMeasurePolicy = androidx.compose.ui.node.g_2.f
			m_2.V(setMeasurePolicy, composer, rowMeasurePolicy)
			m_2.V(androidx.compose.ui.node.g_2.e, composer, localMap)
			val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
			// Integer.valueOf boxes the hash, so != compares with equals. If O is false and I()
			// already equals the hash, t is skipped.
			if (composer.O || composer.I() != Integer.valueOf(compositeKeyHash)) {
				androidx.privacysandbox.ads.adservices.java.internal.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
			}
			androidx.privacysandbox.ads.adservices.java.internal.a_2.u(0, composableLambda, m0_2(composer), composer, 2058660585)
			val modifier2 = Q_2.a(modifier)
			val resource2 = Ga.a_2.G(R.string.live_setting_bottom_sheet_title, composer, 0)
			val optionTypography = FrommTheme.typography(0, composer).Men_Heading04_Bold
			A_2.a(resource2, modifier2, FrommTheme.colors(0, composer).titleText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, optionTypography, composer, 0, 0, 65528)
			androidx.compose.foundation.layout.h_2.b(S_2.g(modifier, 16.0f), composer, 6)
			val iconId = R.drawable.ic_close_24
			// onClickClose is reachable only through this modifier on the close icon.
			val closeModifier = androidx.compose.foundation.g_2.h(modifier, closeClickAction)
			val colorFilter = FrommTheme.colors(0, composer).iconTint()
			p_2.a(
				ya.d_2.r(iconId, composer, 0),
				null,
				closeModifier,
				colorFilter,
				composer,
				56,
				0
			)
			androidx.privacysandbox.ads.adservices.java.internal.a_2.w(composer, false, true, false, false)
			val divider = androidx.compose.foundation.g_2.c(androidx.compose.foundation.layout.h_2.o(S_2.b(modifier, 1.0f).l(S_2.a), 24.0f, 0.0f, 2), FrommTheme.colors(0, composer).dividerLine(), y_2.a)
			androidx.compose.foundation.layout.h_2.b(divider, composer, 0)
			val optionTitle = Ga.a_2.G(R.string.live_setting_bottom_sheet_option_title, composer, 0)
			// A new ChatViewSizeTextContent is made on each pass, then wrapped by f_2.b under key
			// -128310167 for LiveSettingItem.
			val chatSizeText = ChatViewSizeTextContent(currentChatViewSize)
			val composableLambda2 = androidx.compose.runtime.internal.f_2.b(composer, -128310167, chatSizeText)
			LiveSettingItem(onClickChatSizeSetting, optionTitle, composableLambda2, composer, 384, 0)
			// The branches use different S keys, each closed by s(false).
			if (showForceTerminateOption) {
				composer.S(-996590333)
				val terminateTitle = Ga.a_2.G(R.string.live_setting_bottom_sheet_force_terminate_option, composer, 0)
				// Content is null here, with flags 0 and 4 against the chat size item's 384 and 0.
				LiveSettingItem(
					onClickForceTerminate,
					terminateTitle,
					null,
					composer,
					0,
					4)
				composer.s(false)
			} else {
				composer.S(-996590121)
				androidx.compose.foundation.layout.h_2.b(S_2.b(modifier, 64.0f), composer, 6)
				composer.s(false)
			}
			// X closes the Y opened at the top under the same m_2.I() check.
			if(m_2.I()){
				m_2.X()
			}
		}
		return Unit
	}
}
