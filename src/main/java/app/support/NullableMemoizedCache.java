/*
 * Extends b_2 and adds a mode, fixed by the constructor, that decides how invoke treats the
 * superclass result. The three-argument constructor passes the given function through and sets
 * mode 1, in which a null result becomes an IllegalStateException. The two-argument constructor
 * null-checks the storage manager, supplies a MemoizedInvoker and sets mode 0, in which the result
 * is returned as is, null included. The static throwNullityError builds a nullity message from a
 * numeric code and always throws.
 */
package app.support;

import java.util.concurrent.ConcurrentHashMap;

import functions.OneArgFunction;

import kotlin.reflect.jvm.internal.impl.storage.b_2;

public final class NullableMemoizedCache extends b_2 {
    public final int mode;
    
    @Override
    public Object invoke(final Object o) {
        // Mode 0, like any value other than 1, goes to the default branch.
        switch (this.mode) {
            default: {
                return super.invoke(o);
            }
            case 1: {
                final Object invoke = super.invoke(o);
                // A non-null result passes through unchanged; null falls through to the exception
                // below.
                if (invoke != null) {
                    return invoke;
                }
                final String message = String.format("@NotNull method %s.%s must not return null",
                        "kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager$MapBasedMemoizedFunctionToNotNull",
                        "invoke");
                throw new IllegalStateException(message);
            }
        }
    }
    
    public NullableMemoizedCache(final LockedStorage storageManager,
                                 final ConcurrentHashMap concurrentHashMap,
                                 final OneArgFunction oneParameterFunction) {
        super(storageManager, concurrentHashMap, oneParameterFunction);
        this.mode = 1;
    }
    
    public NullableMemoizedCache(final LockedStorage lockBasedStorageManager, final ConcurrentHashMap concurrentHashMap) {
        // MemoizedInvoker casts whatever it receives to CacheKey, so every value that reaches it
        // must be a CacheKey.
        super(requireStorageManager(lockBasedStorageManager), concurrentHashMap, new MemoizedInvoker());
        this.mode = 0;
    }
    
    // Checks the storage manager before the superclass constructor receives it
    private static LockedStorage requireStorageManager(final LockedStorage storageManager) {
        if (storageManager == null) {
            final String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                    "storageManager",
                    "kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager$CacheWithNullableValuesBasedOnMemoizedFunction",
                    "<init>");
            throw new IllegalArgumentException(message);
        }
        return storageManager;
    }
    
    /**
     * Code 1 names map, 2 names computation and computeIfAbsent, and 3 reports a null return from
     * computeIfAbsent. Any other code names storageManager. Code 3 throws IllegalStateException;
     * every other code throws IllegalArgumentException.
     */
    public static void throwNullityError(final int n) {
        final String format = (n != 3) ? "Argument for @NotNull parameter '%s' of %s.%s must not be null" : "@NotNull method %s.%s must not return null";
        // Code 3's format has only two placeholders, so its array has two slots and args[2] is
        // never written for it.
        final Object[] args = new Object[(n != 3) ? 3 : 2];
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    args[0] = "storageManager";
                }
                else {
                    args[0] = "kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager$CacheWithNotNullValuesBasedOnMemoizedFunction";
                }
            }
            else {
                args[0] = "computation";
            }
        }
        else {
            args[0] = "map";
        }
        if (n != 3) {
            args[1] = "kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager$CacheWithNotNullValuesBasedOnMemoizedFunction";
        }
        else {
            args[1] = "computeIfAbsent";
        }
        if (n != 2) {
            if (n != 3) {
                args[2] = "<init>";
            }
        }
        else {
            args[2] = "computeIfAbsent";
        }
        // Example: for n = 2 the arguments are computation, the class path and computeIfAbsent,
        // and the resulting message is thrown as an IllegalArgumentException.
        final String mgr = String.format(format, args);
        RuntimeException illegalStateException;
        if (n != 3) {
            illegalStateException = new IllegalArgumentException(mgr);
        }
        else {
            illegalStateException = new IllegalStateException(mgr);
        }
        throw illegalStateException;
    }
}
