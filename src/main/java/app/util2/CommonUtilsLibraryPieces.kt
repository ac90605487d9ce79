/*
 * Builds chat message objects from bytes, copies a message for a resend, and reads one AMF value
 * from a stream. The message functions go through the library's own helpers. readAmfValue reads a
 * type marker byte, builds the matching value object and hands it the rest of the stream.
 */
package app.util2

import com.pedro.rtmp.amf.v0.AmfType
import com.sendbird.android.channel.ChannelType
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList

/**
 * Members of CommonUtils that R8 merged there from libraries that are not served here: Sendbird's
 * message serialization and RootEncoder's AMF reader. Nothing in the app calls them; they stay out
 * of the build (build/out-of-build.txt) while those libraries are stand-ins.
 */
object CommonUtilsLibraryPieces {
        @JvmStatic
        fun messageFromBytes(bytes: ByteArray): com.sendbird.android.message.f_2? {
            val messageCompanion = com.sendbird.android.message.f_2.S
            val json = Ga.a_2.l(true, bytes)
            // When the byte parse yields null, null is returned and the companion is never called.
            return (if (json != null) messageCompanion.r(json) else null) as com.sendbird.android.message.f_2?
        }

        @JvmStatic
        fun cloneMessageForResend(message: com.sendbird.android.message.f_2): com.sendbird.android.message.f_2? {
            val chatMain = com.sendbird.android.l_2.e(true)
            val channelManager = chatMain.j()
            val json = message.D()
            val channelType: ChannelType = message.l
            val copy = s.a_2.k(chatMain.d, channelManager, json, message.p, channelType)
            // A null copy is returned as is. Otherwise the source's R entries are added to the
            // copy.
            if (copy != null) {
                copy.R.putAll(message.R)
            }
            return copy
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAmfValue(input: InputStream): n9.b_2 {
            val raw = input.read()

            // A marker byte that no entry's a() matches falls back to STRING rather than failing.
            val amfType = AmfType.entries
                .firstOrNull { type -> type.a() == raw }
                ?: AmfType.STRING

            // The cases follow AmfType's declaration order. Ordinal 7 and any ordinal past 12
            // throw IOException.
            val result: n9.b_2 = when (amfType.ordinal) {
                0 -> n9.g_2(0.0)
                1 -> n9.a_2(false)
                2 -> n9.i()
                3 -> n9.h_2()
                4 -> n9.f_2(0)
                5 -> n9.f_2(1)
                6 -> n9.d_2()
                8 -> {
                    val arrayList = ArrayList<n9.b_2>()
                    n9.e_2(arrayList)
                }

                9 -> {
                    // The date value starts out holding the current time in milliseconds.
                    val localTime = System.currentTimeMillis().toDouble()
                    val amfDate = n9.c_2()
                    amfDate.a = localTime
                    amfDate
                }

                10 -> n9.e_2("")
                11 -> n9.f_2(2)
                12 -> n9.j("")
                else -> throw IOException("Unimplemented AMF data type: ${amfType.name}")
            }

            // The marker byte has already been consumed, so c receives the stream positioned just
            // after it.
            result.c(input)

            return result
        }

}
