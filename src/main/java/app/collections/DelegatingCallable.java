/*
 * Row wrapper that forwards call() and value() unchanged to the wrapped Row, including any
 * exception call() throws.
 */
package app.collections;

import app.result.Row;

public final class DelegatingCallable implements Row {

    public final Row delegate;

    public DelegatingCallable(Row delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object call() throws Exception {
        return delegate.call();
    }

    @Override
    public Object value() {
        return delegate.value();
    }
}
