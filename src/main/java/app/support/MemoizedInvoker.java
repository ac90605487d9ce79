/*
 * Function that casts its argument to CacheKey and returns the result of that key's computation;
 * any other argument type throws ClassCastException.
 */
package app.support;

import functions.OneArgFunction;

public final class MemoizedInvoker implements OneArgFunction {
    @Override
    public final Object invoke(final Object cacheKey) {
        return ((CacheKey) cacheKey).computation.invoke();
    }
}
