/*
 * Wraps an f_2 buffer so that it can serve as a d_2 reader, passing each call on to that buffer.
 * The read and skip methods O, y and J report running out of input as IndexOutOfBoundsException
 * rather than EOFException. Reading into a ByteBuffer is not supported.
 */
package io.buffer.source

import Ga.a_2
import Ya.d_2
import Yc.A_2
import Yc.B_2
import Yc.f_2
import java.io.EOFException
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import kotlin.math.min

class BufferSourceAdapter(val buffer: f_2) : d_2() {
    /**
     * Passes the count, widened to Long, to buffer.d and rethrows any EOFException as
     * IndexOutOfBoundsException with the same message.
     */
    override fun O(byteCount: Int) {
        try {
            buffer.d(byteCount.toLong())
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    /**
     * Loops because buffer.J may return fewer bytes than asked. For example, if 10 bytes are
     * requested and the calls return 6 and then 4, the loop ends after two calls. A -1 before
     * remaining reaches zero throws.
     */
    override fun y(offset: Int, byteCount: Int, bytes: ByteArray) {
        var off = offset
        var remaining = byteCount
        while (remaining > 0) {
            val r = buffer.J(bytes, off, remaining)
            if (r == -1) {
                throw IndexOutOfBoundsException("EOF trying to read ${remaining} bytes")
            }
            remaining -= r
            off += r
        }
    }

    override fun J(): Int {
        return try {
            // Going through UByte gives a value from 0 to 255, so a byte of 0xFF comes back as
            // 255, not -1.
            buffer.readByte().toUByte().toInt()
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    override fun L(): Int {
        // buffer.b is a Long, and it is truncated to Int here.
        return buffer.b.toInt()
    }

    override fun close() {
        buffer.b()
    }

    override fun r(byteCount: Int): d_2 {
        val backup = f_2()
        backup.Q(this.buffer, byteCount.toLong())
        return BufferSourceAdapter(backup)
    }

    override fun F(buffer: ByteBuffer) {
        throw UnsupportedOperationException()
    }

    @Throws(IOException::class)
    override fun A(out: OutputStream, byteCount: Int) {
        var total = byteCount.toLong()
        a_2.d(buffer.b, 0, total)
        var s: A_2? = buffer.a
        // Copies segment by segment, recycling each segment once it is fully consumed.
        while (total > 0L) {
            // Each pass copies the smaller of the bytes still owed and the bytes between b and c
            // in the current segment. For example, 100 owed with 30 in the segment copies 30.
            val toCopy = min(total, (s!!.c - s.b).toLong()).toInt()
            out.write(s.a, s.b, toCopy)
            s.b += toCopy
            buffer.b = buffer.b - toCopy
            total -= toCopy

            if (s.b == s.c) {
                // The next segment is taken from s and set as buffer.a before s is handed to
                // B_2.a.
                val b = s.a()
                buffer.a = b
                B_2.a(s)
                s = b
            }
        }
    }
}
