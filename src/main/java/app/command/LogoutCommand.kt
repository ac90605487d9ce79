/*
 * Immutable command value holding the LogoutReason that accompanies a logout.
 */
package app.command

import com.sendbird.android.internal.network.connection.LogoutReason

data class LogoutCommand(val reason: LogoutReason) : Command()
