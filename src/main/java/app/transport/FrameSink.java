/*
 * Contract for a frame sink: write and flush frames, close it and ask whether it is closed, set a
 * compressor, and request a count.
 */
package app.transport;

import app.buffer.Frame;
import app.holder.MediaSelector;

public interface FrameSink {
    void writeFrame(Frame frame);
    void flush();
    boolean isClosed();
    void close();
    FrameSink setCompressor(MediaSelector frameSink);
    void request(int i);
}
