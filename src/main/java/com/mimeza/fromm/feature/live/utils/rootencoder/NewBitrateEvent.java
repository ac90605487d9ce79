/*
 * Immutable value event carrying one bitrate reading as a long; equality and the hash depend only
 * on that reading.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder;

/**
 * Reports a newly measured bitrate.
 */
public final class NewBitrateEvent implements RootEncoderEvent {
    public final long bitrate;

    public NewBitrateEvent(long bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * Two separate instances with the same reading are equal, which matches hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewBitrateEvent)) {
            return false;
        }
        NewBitrateEvent other = (NewBitrateEvent) o;
        return bitrate == other.bitrate;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(bitrate);
    }

    @Override
    public final String toString() {
        // Yields, for example, OnNewBitrate(bitrate=1500000).
        StringBuilder builder = new StringBuilder("OnNewBitrate(bitrate=");
        return builder.append(bitrate).append(")").toString();
    }
}
