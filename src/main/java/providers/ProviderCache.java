package providers;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/** Wraps a provider so that it builds its value once and then hands out that one instance. */
public final class ProviderCache {
    private ProviderCache() {
    }

    public static <T> Provider<T> wrap(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }
}
