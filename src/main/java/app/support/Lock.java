/*
 * Two-method locking contract, lock and unlock, which NoOpLock implements as calls that do
 * nothing.
 */
package app.support;

public interface Lock {
    void lock();

    void unlock();
}
