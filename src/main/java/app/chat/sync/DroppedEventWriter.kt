/*
 * Holds three loosely typed values (key, count, detail) and serves several callback interfaces,
 * each of which casts them to the types it needs. As a database function it adds a dropped-event
 * count per log source and reason, and as an executable it stores a dropped event timed relative
 * to the runtime clock. The other callbacks forward the three values to a render callback, a
 * channel request or a config fetch handler. The casts depend on which interface is invoked, so a
 * mismatched key or detail throws ClassCastException.
 */
package app.chat.sync

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.init.TransportEvent
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.sendbird.android.message.NotificationMessageStatus
import java.io.Serializable
import java.util.HashMap

class DroppedEventWriter(
    val key: Any,
    val count: Long,
    val detail: Any
) : SqlFunction, Executable, Consumer, Continuation<Any?, Any?>, com.sendbird.android.internal.caching.a_2 {

    constructor(key: Any, count: Long, detail: Serializable) : this(key, count, detail as Any)

    /**
     * Expects an SQLiteDatabase, a String key and a LogEventDropped.Reason detail. It adds count
     * to the row for that source and reason, or inserts one. Example: count 3 on a row holding 5
     * leaves 8; with no row, a new row starts at 3.
     */
    override fun apply(v: Any): Any? {
        (v as SQLiteDatabase).let { database ->
            val strArr = arrayOf("", "")
            (detail as LogEventDropped.Reason).let { reason ->
                val number = reason.number.toString()
                (key as String).let { source ->
                    strArr[0] = source
                    strArr[1] = number
                    val cursor = database.rawQuery(
                        "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                        strArr
                    )
                    // The cursor read through readBoolean chooses between updating the matching
                    // row and inserting a new one.
                    if (SQLiteEventStore.readBoolean(cursor, CursorReader(18)) as Boolean) {
                        database.execSQL(
                            "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + this.count + " WHERE log_source = ? AND reason = ?",
                            arrayOf(source, reason.number.toString())
                        )
                    } else {
                        ContentValues().let { values ->
                            values.put("log_source", source)
                            values.put("reason", reason.number)
                            values.put("events_dropped_count", this.count)
                            // The inserted row uses the same source and numeric reason that the
                            // SELECT matches on, so the next call for this pair takes the update
                            // branch.
                            database.insert("log_event_dropped", null, values)
                        }
                    }
                    return null
                }
            }
        }
    }

    /**
     * Here key is a TransportRuntime and count is an offset added to its clock reading. For
     * example, a reading of 1000 and a count of 500 give 1500; a count of 0 stamps the event with
     * the current time.
     */
    override fun execute(): Any? {
        (key as TransportRuntime).let { transportRuntime ->
            val eventMillis = transportRuntime.clock.now() + this.count
            (transportRuntime.store as SQLiteEventStore).insert(
                DroppedEvent(
                    eventMillis,
                    detail as TransportEvent
                )
            )
            return null
        }
    }

    override fun invoke(t: Any) {
        (t as RenderCallback).onRenderedFirstFrame(key as FrameInfo, detail, count)
    }

    override fun n(request: ChannelRequest): Any? {
        return (request as com.sendbird.android.internal.message.i).B(
            key as String,
            count,
            detail as NotificationMessageStatus
        )
    }

    override fun then(task: Task<Any?>): Any? {
        return ConfigFetchHandler.e(
            key as ConfigFetchHandler,
            count,
            detail as HashMap<String, Any>,
            task
        )
    }
}
