/*
 * Replays a HeaderProfileImage call with its captured arguments against the received composer.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2

internal class HeaderProfileImageContent1 (
	private val changed: Int,
	private val profileUrl: String,
	private val visible: Boolean
) : (Any?, Any?) -> Any? {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val composer = p1 as h_2
		(p2 as Number).toInt()
		// Arguments go in visible, profileUrl order, not field order.
		HeaderProfileImage(visible, profileUrl, composer, m_2.Z(changed or 1))
		return Unit
	}
}
