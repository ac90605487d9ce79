/*
 * Lock whose lock and unlock do nothing, for callers that need no mutual exclusion. Two distinct
 * shared instances are created once when the class loads.
 */
package app.support;

public final class NoOpLock implements Lock {
    public static final NoOpLock INSTANCE;
    
    public static final NoOpLock ALTERNATE_INSTANCE;
    
    @Override
    public final void lock() {
    }
    
    @Override
    public final void unlock() {
    }
    
    static {
        INSTANCE = new NoOpLock();
        ALTERNATE_INSTANCE = new NoOpLock();
    }
}
