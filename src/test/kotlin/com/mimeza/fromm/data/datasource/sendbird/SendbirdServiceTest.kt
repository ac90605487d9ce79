/*
 * Runs SendbirdService against the shared Store, which keeps channels, users and messages under
 * sendbird/ paths. The first test seeds a channel and a user, connects and enters the channel. It
 * checks that a sent message is written to the store, then writes another sender's message
 * straight into the store and waits for it on getReceivedMessage. The second test checks that
 * sending before entering a channel ends in an error and does not hang.
 */
package com.mimeza.fromm.data.datasource.sendbird

import backend.Store
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class SendbirdServiceTest {
    @Test
    fun messageOfAnotherClientReachesTheEnteredChannelAndOwnMessageIsStored() = runBlocking {
        Store.INSTANCE.clear()
        Store.INSTANCE.put("sendbird/channels/live-1", mapOf("name" to "live", "frozen" to false))
        Store.INSTANCE.put("sendbird/users/fan-2", mapOf("nickname" to "Fan"))
        val service = SendbirdService()
        service.connect("star-1", "", "Star")
        service.enterChannel("live-1")

        val sent = service.sendMessage("hello")
        assertEquals("hello", Store.INSTANCE.get("sendbird/channels/live-1/messages/${sent.messageId}")!!["message"])

        // With UNDISPATCHED, collection starts at once on this thread and runs until first()
        // suspends. The listener therefore exists before the store write below; a normally
        // dispatched start could miss that write.
        val received = async(start = CoroutineStart.UNDISPATCHED) { service.getReceivedMessage().first() }
        // Another client (another process) writes its message to the shared store.
        Store.INSTANCE.put(
            "sendbird/channels/live-1/messages/99",
            mapOf("message" to "hi star", "createdAt" to 5L, "senderId" to "fan-2")
        )
        val message = withTimeout(5_000) { received.await() }
        assertEquals("hi star", message.message)
        // The sender's nickname "Fan" comes from the seeded sendbird/users/fan-2 record, which
        // matches the message's senderId.
        assertEquals("Fan", message.sender?.nickname)
        assertEquals(1, service.getCurrentParticipantsCount())
    }

    @Test
    fun sendingWithNoEnteredChannelFailsInsteadOfWaitingForever() = runBlocking {
        Store.INSTANCE.clear()
        val service = SendbirdService()
        service.connect("star-1", "", "Star")

        // The star sends a message before entering any channel.
        val failure = runCatching { withTimeout(5_000) { service.sendMessage("hello") } }.exceptionOrNull()
        assertEquals("No entered channel", failure?.message)
    }
}
