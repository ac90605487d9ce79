/*
 * Replays an IconText call against the composer passed in, with bit 0 forced on in changed.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2

internal class IconTextContent(
	private val iconId: Int,
	private val changed: Int,
	private val defaultBits: Int,
	private val modifier: o_2,
	private val text: String,
) : (Any?, Any?) -> Any? {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val composer = p1 as h_2
		(p2 as Number).toInt()
		// IconText takes composer fourth, between defaultBits and modifier.
		IconText(iconId, m_2.Z(changed or 1), defaultBits,
			composer, modifier, text)
		return Unit
	}
}
