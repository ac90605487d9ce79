/*
 * LazyValue that carries one fixed value and answers each recursion query with it. Its constructor
 * null-checks the storage manager and the computation before the superclass receives them.
 */
package app.support;

import functions.ActionCallback;

public final class KnownValue extends LazyValue {
    public final Object value;
    
    public KnownValue(final LockedStorage storageManager, final ActionCallback computation, final Object value) {
        super(requireArguments(storageManager, computation), computation);
        this.value = value;
    }
    
    // Runs the @NotNull argument checks before the superclass constructor receives the arguments
    private static LockedStorage requireArguments(final LockedStorage storageManager, final ActionCallback computation) {
        if (storageManager == null) {
            // throwNullityError always throws
            LazyValue.throwNullityError(0);
            // Ends the branch for the compiler after the always-throwing call above.
            throw null;
        }
        if (computation == null) {
            // Code 0 reports the storage manager and code 1 the computation.
            LazyValue.throwNullityError(1);
            throw null;
        }
        return storageManager;
    }
    
    /**
     * Ignores firstTime, so each call returns a new holder with the stored value and false.
     */
    @Override
    public final DelegatingHolder recursionResult(final boolean firstTime) {
        return new DelegatingHolder(0, this.value, false);
    }
}
