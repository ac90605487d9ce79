/*
 * Calls the captured handler's onDisconnect when invoked, and does nothing if it is null.
 */
package com.sendbird.android.internal.network.connection.state

import app.handler.DisconnectHandler

internal class InternalDisconnectedStateDisconnect1(
    private val handler: DisconnectHandler?,
) : () -> Unit {
    override fun invoke() {
        handler?.onDisconnect()
    }
}
