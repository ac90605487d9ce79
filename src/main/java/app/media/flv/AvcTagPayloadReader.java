/*
 * Turns FLV video tags carrying AVC into a track format and samples, written to the Cursor2 output
 * that the constructor stores as the base class's data. For each tag, parseVideoHeader must run
 * first: it checks the codec and records the frame type that parseVideoPayload later reads to flag
 * keyframes. The sequence header packet supplies the NAL length field size and the format. NALU
 * packets are then rewritten from length-prefixed units into start-code-prefixed ones.
 */
package app.media.flv;

import extractor.Cursor2;

import extractor.AvcConfig;

import androidx.media3.common.ParserException;
import androidx.media3.extractor.flv.TagPayloadReader;

import media.MimeTypes;
import media.FormatBuilder;

import mediautil.ByteBuffer2;

import nal.NalStartCode;

// Writes all NAL units of a video tag as a single sample.
public final class AvcTagPayloadReader extends BaseDataSource {

    private static final int VIDEO_CODEC_AVC = 7;
    private static final int AVC_PACKET_TYPE_SEQUENCE_HEADER = 0;
    private static final int AVC_PACKET_TYPE_AVC_NALU = 1;
    public int frameType;

    public final ByteBuffer2 startCodeBuffer;
    public final ByteBuffer2 nalLengthBuffer;
    public int nalLengthSize;

    public boolean hasSequenceHeader;
    public boolean hasWrittenSample;

    public AvcTagPayloadReader(Cursor2 trackOutput) {
        super(trackOutput, 0);
        startCodeBuffer = new ByteBuffer2(NalStartCode.START_CODE);
        nalLengthBuffer = new ByteBuffer2(4);
    }

    public final boolean parseVideoHeader(ByteBuffer2 data) throws TagPayloadReader.UnsupportedFormatException {
        int header = data.readUnsignedByte();
        int frameType = (header >> 4) & 0x0F;
        int videoCodecId = header & 0x0F;
        if (videoCodecId != VIDEO_CODEC_AVC) {
            throw new TagPayloadReader.UnsupportedFormatException(
                    androidx.room.util.a_2.g(videoCodecId, "Video format not supported: "));
        }
        this.frameType = frameType;
        // Returns false only for frame type 5; the type is kept in frameType for the payload call
        // that follows.
        return frameType != 5 ;
    }

    public final boolean parseVideoPayload(long timeUs, ByteBuffer2 data) throws ParserException {
        int packetType = data.readUnsignedByte();
        // The composition time offset is a signed 24-bit integer.
        int compositionTimeMs = (data.readUnsignedByte() << 24) >> 8 | data.readUnsignedByte() << 8 | data.readUnsignedByte();
        // Example: offset bytes FF FF FE give -2, so 2000 microseconds are subtracted from timeUs.
        timeUs += compositionTimeMs * 1000L;
        Cursor2 trackOutput = (Cursor2) this.data;

        // Only the first sequence header is used; later ones fall through to the final branch and
        // return false. The remaining bytes are copied into their own buffer, so AvcConfig parses
        // a buffer holding only this record.
        if (packetType == AVC_PACKET_TYPE_SEQUENCE_HEADER && !hasSequenceHeader) {
            byte[] header = new byte[data.bytesLeft()];
            ByteBuffer2 headerBuffer = new ByteBuffer2(header);
            data.readBytes(0, data.bytesLeft(), header);
            AvcConfig avcConfig = AvcConfig.parse(headerBuffer);
            nalLengthSize = avcConfig.nalUnitLengthFieldLength;
            FormatBuilder formatBuilder = new FormatBuilder();
            formatBuilder.sampleMimeType = MimeTypes.normalize("video/avc");
            formatBuilder.codecs = avcConfig.codecs;
            formatBuilder.width = avcConfig.width;
            formatBuilder.height = avcConfig.height;
            formatBuilder.pixelWidthHeightRatio = avcConfig.pixelWidthHeightRatio;
            formatBuilder.initializationData = avcConfig.initializationData;
            trackOutput.format(formatBuilder.build());
            hasSequenceHeader = true;
            return false;
        } else if (packetType == AVC_PACKET_TYPE_AVC_NALU && hasSequenceHeader) {
            // NALU packets are handled only after a sequence header, because nalLengthSize is set
            // there. Until one keyframe has been written, other frames are dropped and return
            // false.
            boolean isKeyframe = frameType == 1;
            if (!hasWrittenSample && !isKeyframe) {
                return false;
            }

            int bytesWritten = 0;
            byte[] nalLengthBufferData = nalLengthBuffer.data;
            nalLengthBufferData[0] = 0;
            nalLengthBufferData[1] = 0;
            nalLengthBufferData[2] = 0;
            // Only the last nalLengthSize bytes of the 4-byte buffer are refilled for each unit,
            // and the leading bytes stay zero, so the big-endian read yields the length; e.g. size
            // 2 with bytes 01 2C reads 00 00 01 2C = 300.
            int nalLengthOffset = 4 - nalLengthSize;
            while (data.bytesLeft() > 0) {
                data.readBytes(nalLengthOffset, nalLengthSize, nalLengthBuffer.data);
                nalLengthBuffer.setPosition(0);
                int bytesToWrite = nalLengthBuffer.readUnsignedIntToInt();
                // Rewound before each unit so the whole start code is written again. bytesWritten
                // sums start codes and unit data, so units of 300 and 50 bytes give a 358-byte
                // sample.
                startCodeBuffer.setPosition(0);
                // Write a start code.
                trackOutput.sampleData(startCodeBuffer, 4, 0);
                bytesWritten += 4;
                // Write NAL data.
                trackOutput.sampleData(data, bytesToWrite, 0);
                bytesWritten += bytesToWrite;
            }

            // Flags are 1 for a keyframe and 0 otherwise; returning true tells the caller a sample
            // was emitted.
            trackOutput.sampleMetadata(
                    timeUs,
                    isKeyframe ? 1 : 0,
                    bytesWritten,
                    0,
                    null);
            hasWrittenSample = true;
            return true;
        } else {
            return false;
        }
    }
}
