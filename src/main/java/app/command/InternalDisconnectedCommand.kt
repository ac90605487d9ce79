/*
 * Immutable command value carrying a SendbirdException cause, which may be null.
 */
package app.command

import com.sendbird.android.exception.SendbirdException

data class InternalDisconnectedCommand(
    val cause: SendbirdException?
) : Command()
