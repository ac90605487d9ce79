/*
 * AccessEffect data class holding one EntryPoint, the same payload as EnterRoom.
 */
package com.mimeza.fromm.feature.live.screen.access

import app.chat.model.EntryPoint

internal data class Enter(
	val entryPoint: EntryPoint,
) : AccessEffect
