/*
 * Models an RTMP user control message on the protocol control chunk stream. d reads a 16-bit event
 * type and a 32-bit value, plus a second 32-bit value only for SET_BUFFER_LENGTH. It counts those
 * bytes in bodySize, which b reports. e writes the same layout, where bufferLength -1 means there
 * is no second field.
 */
package rtmp

import utils.FontFileUtils
import com.pedro.rtmp.rtmp.chunk.ChunkStreamId
import com.pedro.rtmp.rtmp.chunk.ChunkType
import com.pedro.rtmp.rtmp.message.MessageType
import com.pedro.rtmp.rtmp.message.control.Type
import com.pedro.rtmp.rtmp.message.e_2
import com.pedro.rtmp.rtmp.message.h_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

class UserControlMessage(var type: Type, var event: UserControlEvent)
    : h_2(e_2(ChunkType.TYPE_0, ChunkStreamId.PROTOCOL_CONTROL.a())) {

    /**
     * Starts at 6, the 2-byte type plus one 4-byte value; d resets it and gives 10 for
     * SET_BUFFER_LENGTH.
     */
    private var bodySize = 6

    override fun b(): Int {
        return bodySize
    }

    override fun c(): MessageType {
        return MessageType.USER_CONTROL
    }

    override fun d(input: InputStream) {
        bodySize = 0
        val typeCode = FontFileUtils.readUInt16(input).toInt()

        // An unknown code throws IOException instead of keeping the previous type.
        type = Type.e.firstOrNull { it.a().toInt() == typeCode }
            ?: throw IOException("unknown user control type: $typeCode")
        bodySize+=2
        val data1 = FontFileUtils.readUInt32(input)
        bodySize+=4
        event = if (type == Type.SET_BUFFER_LENGTH) {
            val data2 = FontFileUtils.readUInt32(input)
            bodySize+=4
            UserControlEvent(data1, data2)
        } else UserControlEvent(data1, -1)
    }

    override fun e(): ByteArray {
        val output = ByteArrayOutputStream()

        val typeCode = type.a()
        // Writes the code big-endian, since write keeps only the low 8 bits; for example 0x0003
        // becomes 0x00 then 0x03.
        output.write(typeCode.toInt() ushr 8)
        output.write(typeCode.toInt())

        FontFileUtils.writeUInt32(output, event.data)
        if (event.bufferLength != -1) {
            FontFileUtils.writeUInt32(output, event.bufferLength)
        }

        return output.toByteArray()
    }

    override fun toString(): String {
        return "UserControl(type=$type, event=$event, bodySize=$bodySize)"
    }
}
