/*
 * Runs one action on a single target object, picked by kind when run() is called, so one Runnable
 * type can be posted for many unrelated jobs. Each kind from 0 to 28 has its own branch, and every
 * other value falls to the last branch. Each branch casts target to the one type it expects, so a
 * mismatched pair fails with ClassCastException only when run() executes. Most branches make a
 * single call on the target. Kind 0 builds an emoji typeface and reports it under the loader's
 * lock, kind 9 tears down a surface, and kinds 15 and 22 loop on the target's running flag,
 * holding their thread until it turns false.
 */
package app.dispatch3

import android.os.Trace
import android.util.Log
import app.audio.AudioChunk
import app.audio.AudioEncoder
import app.chat.sync.SyncSession
import app.dispatch.TaskDispatcher
import app.emoji.AdapterBuilder
import app.events.EventEmitter
import app.events.EventJob
import app.fonts.FontFileUtils
import app.holder.FutureState
import app.metadata.MetadataFactory
import app.microphone.MicrophoneReader
import app.queue.MessageQueue
import app.session.SessionEntry
import app.session.SessionMonitor
import app.task2.TaskRunner
import app.tasks.DispatchTask
import app.transport.PlaybackHolder
import app.transport.TransportSession
import app.typeface.FontRequestLoader
import app.utils.StreamUtils
import app.video.VideoSurfaceHolder
import app.viewer.FrameHandler
import app.viewer.ViewController
import androidx.activity.m_2
import androidx.activity.p_2
import androidx.compose.animation.core.c0_2
import androidx.compose.material.ripple.k_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.M_2
import androidx.room.InvalidationTracker
import com.airbnb.lottie.a_2
import com.brightcove.player.controller.zooming.ZoomController
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.event.BackgroundEventListener
import com.brightcove.player.network.DownloadManager
import com.brightcove.player.playback.MediaPlayerPlayback
import com.brightcove.player.view.BaseVideoView
import com.google.android.exoplayer2.o_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.timepicker.e_2
import com.google.firebase.installations.FirebaseInstallations
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds no state beyond the two constructor values; target must be non-null for every kind except
 * 2, whose nullable cast lets null reach closeQuietly.
 */
class CreateLiveRoomSuccess(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val loader = target as CreateLiveRoomFailure
                // Returns before any font work if no executor is set; every read of executor in
                // this branch holds lock.
                synchronized(loader.lock) {
                    if (loader.executor == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.loadFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any nonzero code, 2 included, becomes an error carrying the code in its
                    // message; the outer catch reports it through onError and still calls
                    // finish().
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    var emojiCompat: AdapterBuilder
                    try {
                        // Trace sections must end in reverse order on the same thread, and each
                        // path ends exactly the sections it began. On success the inner section
                        // ends after the metadata is built and the outer one after both try
                        // blocks. A failure inside the inner block ends the inner section in its
                        // catch and the outer one in the outer catch. A failure before the inner
                        // section begins, such as the missing-file error, ends only the outer one.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        var typeface = loader.writer.run {
                            val context = loader.context
                            FontRequestLoader.impl.createTypeface(context, arrayOf(fontInfo), 0)
                        }
                        val byteBuffer = FontFileUtils.mapFile(loader.context, fontInfo.uri)
                        // A null mapped file and a null typeface lead to the same error.
                        if (byteBuffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            val create = MetadataFactory.create(byteBuffer)
                            emojiCompat = AdapterBuilder(typeface, create)
                        } catch (innerError: Throwable) {
                            Trace.endSection()
                            throw innerError
                        }
                        Trace.endSection()
                    } catch (outerError: Throwable) {
                        Trace.endSection()
                        throw outerError
                    }
                    Trace.endSection()

                    // executor is read again under the lock rather than reused from the first
                    // check, so a value cleared in between is not called; finish() runs after the
                    // lock is released.
                    synchronized(loader.lock) {
                        val executor = loader.executor
                        if (executor != null) {
                            executor.onSuccess(emojiCompat)
                        }
                    }
                    loader.finish()
                } catch (error: Throwable) {
                    // Failures are reported the same way as success: only if an executor is still
                    // set, and finish() follows either way.
                    synchronized(loader.lock) {
                        val executor = loader.executor
                        if (executor != null) {
                            executor.onError(error)
                        }
                    }
                    loader.finish()
                }
            }
            1 -> {
                (target as CarouselLayoutManager).i0()
            }
            2 -> {
                StreamUtils.closeQuietly(target as InputStream?)
                return
            }
            3 -> {
                // S is called only while a permit of o0 is held. The finally block returns that
                // permit even if setResult or b.a() throws. When S is null, nothing is acquired.
                // If acquire is interrupted, no permit was taken, so the early return skips
                // release.
                val drawable = target as a_2
                val semaphore = drawable.o0
                val callback = drawable.S
                if (callback != null) {
                    try {
                        semaphore.acquire()
                    } catch (e: InterruptedException) {
                        // Interrupted while waiting: the update is skipped.
                        return
                    }
                    try {
                        callback.setResult(drawable.b.a())
                    } finally {
                        semaphore.release()
                    }
                }
            }
            4 -> {
                val runner = target as TaskRunner
                runner.runPending()
            }

            5 -> {
                FirebaseInstallations.d(target as FirebaseInstallations)
            }
            6 -> {
                (target as ViewController).setLoading(false)
            }
            7 -> {
                (target as FrameHandler).flush()
            }
            8 -> {
                // Posts a DispatchTask of kind 13 for this session to the sender instead of acting
                // directly; sender must be a MessageQueue.
                val session = target as SyncSession
                (session.sender as MessageQueue).enqueue(DispatchTask(session, 13))
            }
            9 -> {
                // Listeners are told only when a surface exists, and before anything is released.
                // Then texture and surface are released and both fields set to null, so a second
                // run finds nothing to release. The CopyOnWriteArrayList iterator walks a
                // snapshot, so listeners added or removed during the loop do not break it.
                val holder = target as VideoSurfaceHolder
                val surface = holder.surface
                if (surface != null) {
                    for (listener in (holder.listeners as CopyOnWriteArrayList<o_2>)) {
                        listener.a.y(null)
                    }
                }
                val texture = holder.surfaceTexture
                if (texture != null) {
                    texture.release()
                }

                if (surface != null) {
                    surface.release()
                }

                holder.surfaceTexture = null
                holder.surface = null
            }

            10 -> {
                // The state is read once and used both as the emitted value and inside the
                // EventJob of kind 3; the dispatcher is flushed after the emit.
                val emitter = target as EventEmitter
                val state = emitter.currentState()
                emitter.emit(state, 1028, EventJob(state, 3))
                emitter.dispatcher.flush()
            }
            11 -> {
                val entry = target as SessionEntry
                // The closed flag makes this run once per entry. The flag is set last, so if close
                // throws, the entry stays open and registered, and a later run tries again.
                if (!entry.closed) {
                    entry.listener?.close(entry.payload)
                    entry.owner.entries.remove(entry)
                    entry.closed = true
                }
            }
            12 -> {
                (target as SessionMonitor).reset(null)
            }
            13 -> {
                val session = target as TransportSession
                val holder = session.holder
                // Cancels only a future that is neither done nor cancelled; job is cleared in
                // every case, including when holder is null.
                if (holder != null && !(holder.first as FutureState).done && !(holder.first as FutureState).cancelled) {
                    holder.cancelFuture()
                }
                session.job = null
            }
            14 -> {
                val controller = (target as PlaybackHolder).controller
                (controller.state as TransportSession).dispatch(TaskDispatcher(controller, 19))
            }

            15 -> {
                val encoder = target as AudioEncoder
                // Runs on this thread until running is false. An IllegalStateException from one
                // frame is logged with the encoder's tag, release() is called, and the loop checks
                // running again. Any other exception ends both the loop and run().
                while (encoder.running) {
                    try {
                        encoder.encodeFrame()
                    } catch (e: IllegalStateException) {
                        Log.i(encoder.tag, "Encoding error", e)
                        encoder.release()
                    }
                }
            }
            16 -> {
                val handler = target as m_2
                // Runs the pending Runnable at most once: b is cleared only after run() returns,
                // so if it throws, b stays set for a later run.
                val pending = handler.b
                if (pending != null) {
                    pending.run()
                    handler.b = null
                }

            }
            17 -> {
                p_2.a(target as p_2)
            }
            18 -> {
                k_2.a(target as k_2)
            }
            19 -> {
                val view = target as android.view.View
                (view.context.getSystemService("input_method") as android.view.inputmethod.InputMethodManager).showSoftInput(view, 0)
            }
            20 -> {
                val owner = target as M_2
                // ON_PAUSE is sent only when b is zero, and it sets c. ON_STOP needs a zero a and
                // a set c, whether c was set just now or earlier. So with a and b both zero, one
                // run sends ON_PAUSE then ON_STOP, and d is set after the stop.
                val registry = owner.f
                if (owner.b == 0) {
                    owner.c = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            21 -> {
                InvalidationTracker.a(target as InvalidationTracker)
            }
            22 -> {
                val reader = target as MicrophoneReader
                // Reads on this thread until running is false. The timestamp, in microseconds from
                // nanoTime, is taken before the blocking read, so it marks when the read began. A
                // count of zero or more becomes a chunk of n bytes from offset 0; zero gives an
                // empty chunk that is still delivered. A negative count is logged and yields no
                // chunk, and the loop reads again.
                while (reader.running) {
                    val timestamp = System.nanoTime() / 1000
                    val n = reader.recorder.read(reader.buffer, 0, reader.buffer.size)
                    val audioChunk = if (n >= 0) {

                        val data: ByteArray? = if (reader.useSecondBuffer) {
                            reader.secondBuffer
                        } else {
                            reader.buffer
                        }
                        val chunk = AudioChunk()
                        chunk.data = data
                        chunk.offset = 0
                        chunk.length = n
                        chunk.timestampUs = timestamp
                        chunk

                    } else {
                        Log.e("MicrophoneManager", "read error: $n")
                        null
                    }
                    audioChunk?.let {
                        reader.listener.onChunk(it)
                    }
                }
            }


            23 -> {
                ZoomController.e(target as ZoomController)
            }
            24 -> {
                ExoPlayerVideoDisplayComponent.a(target as BaseVideoView)
            }
            25 -> {
                BackgroundEventListener.a(target as BackgroundEventListener)
            }
            26 -> {
                DownloadManager.h(target as DownloadManager)
            }
            27 -> {
                MediaPlayerPlayback.b(target as MediaPlayerPlayback)
            }
            28 -> {
                (target as c0_2).s()
            }

            else -> {
                (target as e_2).m()
            }
        }
    }


}
