/*
 * Mutable holder of one int count, with equals, hashCode and toString all based on that count.
 */
package metrics.delta;


public final class DeltaCounter {
    
    /**
     * Public and mutable, so changing it while the object is a key in a hash map or set changes
     * its hash.
     */
    public int count;
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeltaCounter)) {
            return false;
        }
        if (this.count == ((DeltaCounter)o).count) {
            return true;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return "DeltaCounter(count=" + this.count + ')';
    }
}
