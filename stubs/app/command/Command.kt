// Stand-in for Sendbird Chat's connection command internals (not served): the base of the first commit's
// ConnectingCommand, InternalDisconnectedCommand and LogoutCommand, and what a logout names as its reason.
package app.command

abstract class Command

/** A command that starts a connection. */
interface ConnectionCommand
