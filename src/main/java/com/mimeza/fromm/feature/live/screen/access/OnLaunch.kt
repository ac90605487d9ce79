/*
 * AccessIntent data class holding one EntryPoint, with the same shape as EnterRoom.
 */
package com.mimeza.fromm.feature.live.screen.access

import app.chat.model.EntryPoint

internal data class OnLaunch(
	val entryPoint: EntryPoint,
) : AccessIntent
