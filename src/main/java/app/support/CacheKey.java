/*
 * Map key that pairs a lookup key with the computation producing its value, where equality and
 * hashing depend only on the key.
 */
package app.support;

import functions.ActionCallback;

public final class CacheKey {
    public final ActionCallback computation;
    public final Object key;
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        // The computation is never compared, so two CacheKeys with equal keys but different
        // computations are equal, and a null key makes equals and hashCode throw
        // NullPointerException.
        if (this.key.equals(((CacheKey)o).key)) {
            return true;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
    
    public CacheKey(final Object key, final ActionCallback computation) {
        this.key = key;
        this.computation = computation;
    }
}
