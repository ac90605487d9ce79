/*
 * Shared do-nothing callback; with a private constructor, instance is the only way to get one.
 */
package com.mimeza.fromm.feature.arti.settings.screen

/** VersionScreenContent 의 onClickUpdate 기본값 (no-op). */
internal class VersionScreenContentNoOp private constructor() : Function0<Unit> {
    override fun invoke() = Unit

    companion object {
        val instance = VersionScreenContentNoOp()
    }
}
