// Stand-in for Sendbird Chat's disconnect callback (repackaged as app.handler, not served): told when a
// disconnect has finished.
package app.handler

fun interface DisconnectHandler {
    fun onDisconnect()
}
