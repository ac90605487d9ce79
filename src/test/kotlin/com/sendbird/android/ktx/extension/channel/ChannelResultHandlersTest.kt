package com.sendbird.android.ktx.extension.channel

import backend.Store
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.ktx.HandlerResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.coroutines.suspendCoroutine

/** The ktx handlers turn the channel callbacks into coroutine results. */
class ChannelResultHandlersTest {
    @Suppress("UNCHECKED_CAST")
    private suspend fun channel(url: String): OpenChannel = suspendCoroutine { cont ->
        val handler = GetChannelResultHandler<OpenChannel>(
            ResultCallbackWrapper { GetChannelContinuationResult(cont)(it as HandlerResult<OpenChannel>) }
        )
        OpenChannel.getChannel(url) { channel, e -> handler(channel, e) }
    }

    @Test
    fun increasedCountersResumeTheCallerAndAnUnknownChannelThrowsThere() = runBlocking {
        Store.INSTANCE.clear()
        Store.INSTANCE.put("sendbird/channels/live-1", mapOf("name" to "live"))
        SendbirdChat.connect("fan-1", null, null)

        val live = channel("live-1")
        val counters = suspendCoroutine { cont ->
            val handler = IncreaseMetaCountersResultHandler(
                ResultCallbackWrapper { IncreaseMetaCountersContinuationResult(cont)(it as HandlerResult<Map<String, Int>>) }
            )
            live.increaseMetaCounters(mapOf("likes" to 2)) { map, e -> handler(map, e) }
        }
        assertEquals(mapOf("likes" to 2), counters)

        val e = assertThrows(SendbirdException::class.java) { runBlocking { channel("gone") } }
        assertEquals(400201, e.code)
    }

    @Test
    fun neitherResultNorErrorIsReportedAsFailure() {
        var reported: Any? = null
        GetMetaDataResultHandler(ResultCallbackWrapper { reported = it })(null, null)
        assertEquals(SendbirdException::class.java, (reported as com.sendbird.android.ktx.ResultFailure).exception.javaClass)
    }
}
