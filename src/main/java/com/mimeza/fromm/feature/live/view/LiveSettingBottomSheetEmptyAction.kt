/*
 * A shared callback object whose invoke does nothing.
 */
package com.mimeza.fromm.feature.live.view

internal object LiveSettingBottomSheetEmptyAction : () -> Unit {
	override fun invoke() {
		return Unit
	}
}
