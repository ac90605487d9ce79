/*
 * Join check result carrying the targets from a NotTargets refusal.
 */
package com.mimeza.fromm.domain.live.usecases

data class RestrictedTarget(val targets: List<com.mimeza.fromm.domain.live.models.RoomInfo.Target>): LiveQueryBase()
