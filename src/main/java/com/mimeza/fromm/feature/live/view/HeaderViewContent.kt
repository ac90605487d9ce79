/*
 * Replays a HeaderView call with every captured header argument against the composer passed in. p2
 * is converted to Int and then ignored, but a p2 that is not a Number still throws
 * ClassCastException.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2
import java.util.Date

internal class HeaderViewContent(
	private val modifier: o_2,
	private val profileUrl: String,
	private val title: String,
	private val target: String,
	private val participant: String,
	private val startedAt: Date,
	private val like: String,
	private val headerType: HeaderType,
	private val onClickClose: () -> Unit,
	private val changed: Int,
	private val defaultBits: Int,
) : (Any?, Any?) -> Any? {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val composer = p1 as h_2
		(p2 as Number).toInt()
		// Only changed gets bit 0 set (8 becomes 9); defaultBits passes unchanged.
		HeaderView(
			modifier, profileUrl, title, target,
			participant, startedAt, like, headerType,
			onClickClose, composer, m_2.Z(changed or 1),
			defaultBits)
		return Unit
	}
}
