/*
 * Replays a HeaderCloseButton call with its captured arguments against the received composer.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2

internal class HeaderCloseButtonContent2(
	private val visible: Boolean,
	private val onClickClose: () -> Unit,
	private val changed: Int,
) : (Any?, Any?) -> Any? {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val composer = p1 as h_2
		(p2 as Number).toInt()
		// Bit 0 is forced on, so changed 6 reaches m_2.Z as 7.
		HeaderCloseButton(visible, onClickClose, composer, m_2.Z(changed or 1))
		return Unit
	}
}
