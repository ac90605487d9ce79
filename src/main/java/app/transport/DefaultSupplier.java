/*
 * Supplier whose kind, fixed at construction, picks the result: kind 0 creates a new
 * com.google.common.base.n_2 on each get, and any other kind returns the JVM's current default
 * ProxySelector.
 */
package app.transport;

import java.net.ProxySelector;

public final class DefaultSupplier implements com.google.common.base.o_2 {
    public final int kind;

    public DefaultSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new com.google.common.base.n_2();
            default:
                return ProxySelector.getDefault();
        }
    }
}
