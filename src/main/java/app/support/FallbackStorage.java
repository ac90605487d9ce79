/*
 * LockedStorage whose fallback for any key and state name is a new DelegatingHolder built from 0,
 * null and true.
 */
package app.support;

public final class FallbackStorage extends LockedStorage {
    
    @Override
    public final DelegatingHolder computeFallback(final Object key, final String stateName) {
        return new DelegatingHolder(0, null, true);
    }
    
    public FallbackStorage(String debugText, Lock lock) {
        super(debugText, lock);
    }
}
