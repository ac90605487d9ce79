/*
 * Command fixed to FeedType.FAN. It has no fields, so its text and hash come from that constant
 * and any two RefreshPost objects are equal.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.domain.inappweb.model.channel.FeedType;

public final class RefreshPost extends PostCommand {

    @NonNull
    @Override
    public String toString() {
        return "RefreshPost(type=" + FeedType.FAN + ")";
    }

    @Override
    public int hashCode() {
        // Every instance returns the same hash, which keeps hashCode consistent with equals.
        return FeedType.FAN.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof RefreshPost))
            return false;

        // the type is always FAN, so any two instances are equal
        return true;
    }
}
