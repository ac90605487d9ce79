/*
 * Client stream that ignores every call except appendTimeoutInsight: writes, flushes, settings,
 * headers, half-close and start return at once, and isReady reports false. The listener passed to
 * start is not kept, so no callbacks ever reach it. appendTimeoutInsight adds "noop" to the
 * insight, so a timeout report shows that this stream was in use.
 */
package app.transport;

import app.buffer.Frame;
import app.holder.DecompressorRegistry;
import app.holder.Deadline;
import app.holder.MediaSelector;
import app.holder.Metadata;
import app.insight.InsightBuilder;

/**
 * A stream that does nothing. {@link #INSTANCE} is a shared instance.
 */
public class NoopClientStream implements AlreadyOtherChannelResult {
    public static final NoopClientStream INSTANCE = new NoopClientStream();

    @Override
    public final void writeFrame(Frame message) {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void cancelPending() {
    }

    @Override
    public void start(AlreadyThisChannelResult listener) {
    }

    @Override
    public final void setMaxInboundMessageSize(int maxSize) {
    }

    @Override
    public final void setMaxOutboundMessageSize(int maxSize) {
    }

    @Override
    public final void setDeadline(Deadline deadline) {
    }

    @Override
    public final void setAuthority(String authority) {
    }

    @Override
    public final void setFullStreamDecompression(boolean fullStreamDecompression) {
    }

    @Override
    public final void setDecompressorRegistry(DecompressorRegistry decompressorRegistry) {
    }

    @Override
    public final boolean isReady() {
        // Reports not ready on every call, so a caller that checks readiness never sees this
        // stream as able to accept messages.
        return false;
    }

    @Override
    public final void request(int numMessages) {
    }

    @Override
    public final void setCompressor(MediaSelector compressor) {
    }

    @Override
    public final void writeHeaders(Metadata headers) {
    }

    @Override
    public final void halfClose() {
    }

    @Override
    public void appendTimeoutInsight(InsightBuilder insight) {
        insight.entries.add("noop");
    }
}
