/*
 * Broadcast intent reporting whether auto-scroll to the bottom is allowed. It compares and hashes
 * by that single flag.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

public final class OnScrollChanged implements BroadcastIntent {
    public final boolean canAutoScrollBottom;

    public OnScrollChanged(boolean canAutoScrollBottom) {
        this.canAutoScrollBottom = canAutoScrollBottom;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OnScrollChanged) && this.canAutoScrollBottom == ((OnScrollChanged) obj).canAutoScrollBottom;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible intents
        // always get distinct hashes.
        return Boolean.hashCode(this.canAutoScrollBottom);
    }

    @Override
    public String toString() {
        return new StringBuilder("OnScrollChanged(canAutoScrollBottom=").append(this.canAutoScrollBottom).append(")").toString();
    }
}
