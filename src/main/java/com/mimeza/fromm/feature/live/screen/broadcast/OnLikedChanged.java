/*
 * Broadcast intent carrying a like count. Two intents are equal exactly when their counts match,
 * and the hash is the count's own Integer hash.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

public final class OnLikedChanged implements BroadcastIntent {
    public final int count;

    public OnLikedChanged(int count) {
        // Any int is stored as given, including zero or negative values.
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OnLikedChanged) && this.count == ((OnLikedChanged) obj).count;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public String toString() {
        return new StringBuilder("OnLikedChanged(count=").append(this.count).append(")").toString();
    }
}
