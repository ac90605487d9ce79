/*
 * AccessIntent data class holding one EntryPoint, mirroring the Enter effect's payload.
 */
package com.mimeza.fromm.feature.live.screen.access

import app.chat.model.EntryPoint

internal data class EnterRoom(
	val entryPoint: EntryPoint,
) : AccessIntent
