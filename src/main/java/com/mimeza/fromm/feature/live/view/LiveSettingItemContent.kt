/*
 * Replays a LiveSettingItem call against the composer passed in, keeping content as given, null
 * included.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2

internal class LiveSettingItemContent(
	private val onClick: () -> Unit,
	private val title: String,
	private val content: ((Any?, Any?) -> Any?)?,
	private val changed: Int,
	private val defaultBits: Int,
) : (Any?, Any?) -> Any? {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val composer = p1 as h_2
		(p2 as Number).toInt()
		// changed or 1 turns 0 into 1; defaultBits passes as is.
		LiveSettingItem(onClick, title, content,
			composer, m_2.Z(changed or 1), defaultBits)
		return Unit
	}
}
