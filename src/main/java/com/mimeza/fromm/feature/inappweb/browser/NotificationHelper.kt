/*
 * Bundles a context with its notification manager and a channel id. For example, package a.b gives
 * "a.b-channel".
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.app.NotificationManager
import android.content.Context

class NotificationHelper(
    val context: Context
) {

    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val channelName = context.packageName + "-channel"

}
