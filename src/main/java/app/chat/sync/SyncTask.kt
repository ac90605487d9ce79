/*
 * A Runnable whose behaviour is chosen by mode, with target, payload, index and extra cast to
 * different types in each branch. Mode 0 sends a transport event: it dispatches directly when the
 * device reports a connected network, otherwise it records a send attempt, and in every case it
 * runs the extra Runnable afterwards. Mode 1 forwards to the document overlay cache. Mode 2 and
 * every other mode adjust a chat list's scroll after it changes: jump to the newest item, follow
 * the bottom, or show a scroll button.
 */
package app.chat.sync

import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.model3.ChatItem
import app.chat.model3.ChatMessageBase
import app.chat.model3.SendTextMessage
import app.init.TransportEvent
import binding.ChatBinding
import binding.FragmentChatBinding
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.firebase.firestore.local.SQLiteDocumentOverlayCache
import com.mimeza.fromm.core.base.common.fragment.BindingFragment
import com.mimeza.fromm.star.model.ChatMessage
import com.mimeza.fromm.star.ui.chat.livechat.LiveChatFragment
import com.mimeza.fromm.star.ui.chat.room.ChatRoomFragment

class SyncTask(
    val target: Any,
    val payload: Any?,
    val index: Int,
    val extra: Any?,
    val mode: Int
) : Runnable {

    /**
     * Takes index first and a fragment target, then reorders them into the primary constructor.
     */
    constructor(index: Int, target: BindingFragment<*>, payload: Any?, extra: Any?, mode: Int) :
        this(target, payload, index, extra, mode)

    override fun run() {
        when (mode) {
            0 -> {
                (target as TransportRuntime).let { v ->
                    (extra as Runnable).let { w ->
                        (v.guard as SQLiteEventStore).let { store ->
                            try {
                                // This store task runs before the connectivity check. A
                                // SynchronizationException here or later skips to the retry path.
                                store.runTask(DbTask(v.store, 11))
                                // A null active network counts as disconnected.
                                val connectivityManager = v.context.getSystemService("connectivity") as ConnectivityManager
                                @Suppress("DEPRECATION")
                                val isConnected = connectivityManager.activeNetworkInfo?.isConnected == true
                                if (isConnected) {
                                    v.dispatch(this.payload as TransportEvent, this.index)
                                } else {
                                    // When offline, the event and index are recorded as a send
                                    // attempt through the store instead of being dispatched.
                                    store.runTask(SendAttempt(v, this.payload as TransportEvent, this.index, 0))
                                }
                            } catch (e: SynchronizationException) {
                                // The retry handler gets the next attempt number (index 1 fails,
                                // it receives 2) with the flag false.
                                v.retry.onFailure(this.payload as TransportEvent, this.index + 1, false)
                            } finally {
                                // In a finally block, so the completion Runnable also runs when an
                                // exception other than SynchronizationException escapes.
                                w.run()
                            }
                        }
                    }
                }
            }
            // Mode 1 passes the payload bytes, index and extra map through unchanged.
            1 -> SQLiteDocumentOverlayCache.a(
                target as SQLiteDocumentOverlayCache,
                payload as ByteArray,
                index,
                extra as Map<*, *>
            )
            2 -> {
                (target as LiveChatFragment).let { self ->
                    (payload as List<ChatItem>).let { list ->
                        if (index == 0) {
                            // With index 0 the list jumps to the newest item and no other checks
                            // run.
                            self.scrollToLatest()
                            return
                        }
                        val last = list.lastOrNull()
                        // Jump when the newest item's id differs from extra's and it is a text
                        // message still SENDING. For example, extra "a" and a SENDING last item
                        // "b" scroll to the newest item.
                        if ((extra as ChatItem?)?.id != last?.id && last is SendTextMessage && last.state == ChatMessage.SendTextState.SENDING) {
                            self.scrollToLatest()
                        } else {
                            // Otherwise the layout manager's reported position decides; a
                            // non-linear manager leaves the view untouched.
                            val manager = (self.binding as FragmentChatBinding).recyclerView.layoutManager as? LinearLayoutManager
                            if (manager != null) {
                                val position = manager.O0()
                                if (position >= 0) {
                                    // With 20 items the threshold is 18, so position 18 or 19
                                    // smooth-scrolls to item 19 and lower positions show the
                                    // scroll button.
                                    if (position >= self.adapter.itemCount - 2) {
                                        (self.binding as FragmentChatBinding).recyclerView.smoothScrollToPosition(
                                            self.adapter.itemCount - 1
                                        )
                                    } else {
                                        (self.binding as FragmentChatBinding).scrollButton.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                (target as ChatRoomFragment).let { self ->
                    (extra as List<ChatMessageBase>).let { list ->
                        // Failures while adjusting the scroll position are ignored
                        if (index == 0) {
                            runCatching { self.scrollToLatest() }
                            return
                        }
                        // Here payload is the reference item and extra is the list, the reverse of
                        // mode 2.
                        val info = payload as ChatMessageBase?
                        runCatching {
                            val id = info?.id
                            // An item with id "empty" forces a jump and returns from run; a null
                            // payload gives a null id and goes on to the checks below.
                            if (id == "empty") {
                                self.scrollToLatest()
                                return
                            }
                            val last = list.lastOrNull()
                            if (info?.id != last?.id && last is SendTextMessage && last.state == ChatMessage.SendTextState.SENDING) {
                                self.scrollToLatest()
                            } else {
                                val manager = (self.binding as ChatBinding).recycler.layoutManager as? LinearLayoutManager
                                if (manager != null) {
                                    val position = manager.O0()
                                    if (position >= 0) {
                                        // Unlike mode 2, being near the bottom calls
                                        // scrollToLatest instead of a smooth scroll to itemCount -
                                        // 1.
                                        if (position >= self.chatAdapter.itemCount - 2) {
                                            self.scrollToLatest()
                                        } else {
                                            (self.binding as ChatBinding).scrollButton.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
