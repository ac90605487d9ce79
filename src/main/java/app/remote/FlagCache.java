/*
 * Holds one named flag with a default value and an optional supplier, and resolves the flag's
 * value when asked. getValue returns a non-null argument first, and falls back to the default when
 * no FlagRegistry instance exists. On the main thread it only reads the cached value. On other
 * threads it refreshes cachedValue for every cache in AlreadyOtherChannelResult.flagCaches and
 * then asks its own supplier directly. STATIC_LOCK is shared by all instances and guards writes to
 * cachedValue.
 */
package app.remote;

import java.util.Iterator;
import java.util.List;
import util.ThreadCheck;

public final class FlagCache {
    public static final Object STATIC_LOCK = new Object();
    public final Object lock = new Object();
    public final String name;
    public final Object defaultValue;
    public final ValueSupplier supplier;
    /**
     * Null until a refresh stores a value, and null is read as "use defaultValue".
     */
    public volatile Object cachedValue = null;

    public FlagCache(String name, Object obj, ValueSupplier valueSupplier) {
        this.name = name;
        this.defaultValue = obj;
        this.supplier = valueSupplier;
    }

    public final Object getValue(Object obj) {
        synchronized (this.lock) {
        }
        // A caller-supplied value overrides both the cache and the supplier.
        if (obj != null) {
            return obj;
        }
        if (FlagRegistry.instance == null) {
            return this.defaultValue;
        }
        synchronized (STATIC_LOCK) {
            // The main thread never calls a supplier, so it gets the last refreshed value, or the
            // default if none is stored.
            if (ThreadCheck.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        // Refresh the cached values of all registered flags before reading this one.
        try {
            Iterator it = ((List<FlagCache>) AlreadyOtherChannelResult.flagCaches).iterator();
            while (it.hasNext()) {
                FlagCache flagCache = (FlagCache) it.next();
                if (ThreadCheck.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object value;
                try {
                    ValueSupplier s = flagCache.supplier;
                    value = s != null ? s.getValue() : null;
                } catch (IllegalStateException e) {
                    // A supplier that fails stores null, so later main-thread reads fall back to
                    // the default.
                    value = null;
                }
                synchronized (STATIC_LOCK) {
                    flagCache.cachedValue = value;
                }
            }
        } catch (SecurityException e) {
        }
        if (this.supplier == null) {
            return this.defaultValue;
        }
        // The supplier's result is returned as is, so a null from it is returned rather than
        // replaced by the default.
        try {
            return this.supplier.getValue();
        } catch (SecurityException e) {
            return this.defaultValue;
        } catch (IllegalStateException e) {
            return this.defaultValue;
        }
    }
}
