/*
 * Requests only the permissions that are not yet granted and reports the outcome through onGranted
 * or onDenied. An empty result or any denial counts as denied. When nothing is missing, onGranted
 * runs at once.
 */
package com.mimeza.fromm.core.platform.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionManager(
    private val host: PermissionRequester
) {

    var onGranted: () -> Unit = {}
    var onDenied: () -> Unit = {}

    /**
     * The lambda reads the callback vars when the result arrives, so callbacks assigned after
     * construction still apply.
     */
    private val permissionLauncher =
        host.registerPermissionLauncher { result ->
            if (result.isEmpty() || result.values.any { it == false }) {
                onDenied()
            } else  {
                onGranted()
            }
        }

    fun requestPermissions(vararg permissions: String) {
        // With no context, neither callback fires.
        val contextNotNull = host.context ?: return

        val permissionsToRequest = permissions.filter {
            ContextCompat.checkSelfPermission(contextNotNull, it) !=
                    PackageManager.PERMISSION_GRANTED
        }.toTypedArray()

        if (permissionsToRequest.isNotEmpty()) {
            permissionLauncher?.launch(permissionsToRequest)
        } else {
            onGranted()
        }
    }
}
