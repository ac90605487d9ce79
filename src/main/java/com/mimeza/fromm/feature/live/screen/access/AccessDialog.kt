/*
 * Dialog cases for AccessState.dialog: three singletons here, and RestrictedTarget adds a case
 * carrying targets.
 */
package com.mimeza.fromm.feature.live.screen.access

sealed class AccessDialog {
	internal data object Hide : AccessDialog()
	internal data object NeedPermission : AccessDialog()
	internal data object Unknown : AccessDialog()
}
