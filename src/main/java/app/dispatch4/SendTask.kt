/*
 * Runs one of two jobs, chosen by kind. Kind 0 is the websocket send step that
 * RequestManager.sendCommand queues on its single-thread executor. It decides whether to wait on
 * commandQueue, falls back to the API when the queue stays inactive, registers an acknowledgement
 * entry and writes the command through the client. Kind 1 reads the c values of two A0_2 objects
 * and, based on the boolean flag, asks one of them for its enter transition callback.
 */
package app.dispatch4

import androidx.collection.f_2
import androidx.fragment.app.A0_2
import androidx.fragment.app.p0_2
import androidx.fragment.app.u0_2
import app.log.Logger
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.network.client.a_2
import com.sendbird.android.internal.network.commands.ws.F_2
import com.sendbird.android.internal.utils.k_2

class SendTask : Runnable {
    val kind: Int
    val target: Any?
    val lazy: Boolean
    val peer: Any?
    val command: Any?

    constructor(
        target: RequestManager,
        lazy: Boolean,
        peer: com.sendbird.android.internal.network.client.h_2?,
        command: F_2,
    ) {
        this.kind = 0
        this.target = target
        this.lazy = lazy
        this.peer = peer
        this.command = command
    }

    constructor(target: A0_2, peer: A0_2, isShow: Boolean, lastInViews: f_2<*, *>) {
        this.kind = 1
        this.target = target
        this.peer = peer
        this.lazy = isShow
        this.command = lastInViews
    }

    override fun run() {
        when (kind) {
            0 -> {
                val manager: RequestManager = target as RequestManager
                val cmd = command as F_2
                // Example: with live false and lazy true this is true, so the command waits on
                // commandQueue even when the queue is inactive. With live true, or for a non-lazy
                // command, it is false, and an inactive queue rejects the command at once.
                val useWebSocketLive = !manager.live && lazy
                val ch = peer as com.sendbird.android.internal.network.client.h_2?
                val commandQueue1 = manager.commandQueue
                if (!useWebSocketLive && !commandQueue1.active) {
                    if (ch != null) {
                        val e = SendbirdConnectionClosedException(
                            "Trying to send a non-lazy command when commandQueue is not live."
                        )
                        Logger.logWarn(e.message)
                        // With no handler, the command is dropped without any log.
                        ch.i(k_2(e, false))
                    }
                } else {
                    commandQueue1.awaitIdle(useWebSocketLive)
                    if (!commandQueue1.active) {
                        // The queue is still inactive after waiting, so the command goes to
                        // sendFallback, which either resends it through the API or reports this
                        // error to ch.
                        manager.sendFallback(
                            SendbirdConnectionRequiredException(
                                "CommandQueue is not live when trying to send a command." +
                                    // Append: command label.
                                    "(" + cmd.f() + ")"
                            ), cmd, ch
                        )
                    } else if (cmd.b && !manager.session.b()) {
                        // The connection is not setup properly.
                        if (ch != null) {
                            val e = SendbirdConnectionRequiredException(
                                "Connection is not setup properly when trying to send a command." +
                                    // Append: command label.
                                    "(" + cmd.f() + ")"
                            )
                            Logger.logWarn(e.message)
                            ch.i(k_2(e, false))
                        }
                    } else {
                        val ackResponder = AckResponder(ch, manager, cmd, 0)
                        val nc = manager.client
                        val isAckRequired = cmd.a.isAckRequired()
                        val c = cmd.c

                        // Register the command so its acknowledgement can be matched later.
                        if (isAckRequired && c.isNotEmpty()) {
                            val ack = nc.f()
                            Logger.logDev(">> AckMap::add($c)")
                            val f = cmd.f()
                            val d = cmd.d()
                            val requestId = cmd.c
                            // The entry is stored before the write below, so it is already present
                            // when any reply for requestId arrives.
                            ack.b.put(requestId, a_2(ack, requestId, ackResponder, f, d))
                        }

                        try {
                            nc.c.j(cmd)
                        } catch (e: SendbirdException) {
                            // A failed write is reported through the ack map's a with the request
                            // id, not directly to ch.
                            nc.f().a(e, c)
                        }
                    }
                }
            }
            else -> {
                val inFragment = (target as A0_2).c
                val outFragment = (peer as A0_2).c
                val t: u0_2? = p0_2.a
                // The flag picks the peer's value when set and the target's value otherwise.
                if (lazy) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
        }
    }
}
