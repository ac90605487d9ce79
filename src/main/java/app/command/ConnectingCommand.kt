/*
 * Immutable command value holding a user ID and nullable auth token.
 */
package app.command

data class ConnectingCommand(
    val userId: String,
    val authToken: String?
) : Command(), ConnectionCommand
