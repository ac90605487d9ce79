/*
 * Adapts an OutputStream to one of two targets picked by mode. Mode 0 forwards byte ranges to a
 * ByteWriter, and single-byte writes go through that range write. Any other mode writes into a
 * ByteSink's buffer and then emits what is buffered. close, flush and toString act on the sink
 * only in mode 1 and fall back to the OutputStream defaults otherwise.
 */
package app.transport

import app.sink.ByteSink
import java.io.IOException
import java.io.OutputStream

class CompositeOutputStream(
    val target: Any?,
    val mode: Int,
) : OutputStream() {

    override fun write(b: Int) {
        when (mode) {
            MODE_COMPOSITE -> {
                write(byteArrayOf(b.toByte()), 0, 1)
            }

            else -> {
                val source = target as ByteSink
                // A write to a closed sink fails with IOException, while flush below just skips a
                // closed sink.
                if (source.closed) {
                    throw IOException("closed")
                }
                source.buffer.writeByte(b.toByte())
                source.emitBuffered()
            }
        }
    }

    override fun write(data: ByteArray, off: Int, len: Int) {
        when (mode) {
            MODE_COMPOSITE -> {
                (target as ByteWriter).writeRange(off, len, data)
            }

            else -> {
                val source = target as ByteSink
                if (source.closed) {
                    throw IOException("closed")
                }
                source.buffer.write(data, off, len)
                source.emitBuffered()
            }
        }
    }

    override fun close() {
        when (mode) {
            MODE_SOCKET -> (target as ByteSink).close()
            else -> super.close()
        }
    }

    override fun flush() {
        when (mode) {
            MODE_SOCKET -> {
                (target as ByteSink).let { target ->
                    if (!target.closed) {
                        target.flush()
                    }
                }
            }
            else -> super.flush()
        }
    }

    override fun toString(): String {
        return when (mode) {
            MODE_SOCKET -> "${(target as ByteSink)}.outputStream()"
            else -> super.toString()
        }
    }

    companion object {
        private const val MODE_COMPOSITE = 0
        private const val MODE_SOCKET = 1
    }
}
