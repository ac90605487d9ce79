/*
 * Immutable pair of frozen and muted flags, compared field by field.
 */
package com.mimeza.fromm.domain.live.usecases;

public final class FrozenMutedResult {
    public final boolean isFrozen;
    public final boolean isMuted;

    public FrozenMutedResult(boolean isFrozen, boolean isMuted) {
        this.isFrozen = isFrozen;
        this.isMuted = isMuted;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FrozenMutedResult)) {
            return false;
        }
        FrozenMutedResult other = (FrozenMutedResult) o;
        boolean isFrozen = other.isFrozen;
        // Both flags must match, so each of the four flag combinations is a distinct value.
        if (this.isFrozen != isFrozen) {
            return false;
        }
        return isMuted == other.isMuted;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so isFrozen true with isMuted
        // false hashes to 1231*31 + 1237 = 39398.
        int result = Boolean.hashCode(isFrozen) * 31;
        return Boolean.hashCode(isMuted) + result;
    }

    @Override
    public final String toString() {
        return "Result(isFrozen=" + isFrozen + ", isMuted=" + isMuted + ")";
    }
}
