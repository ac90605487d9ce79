package entrypoints;

import dagger.hilt.EntryPoints;

/** Reads an entry point from a component (or a holder of one), entry point type first. */
public final class EntryPointAccessor {
    private EntryPointAccessor() {
    }

    public static Object get(Class<?> entryPoint, Object component) {
        return EntryPoints.get(component, entryPoint);
    }
}
