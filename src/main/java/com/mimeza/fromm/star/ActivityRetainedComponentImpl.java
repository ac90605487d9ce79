package com.mimeza.fromm.star;

import components.ActivityComponentEntryPoint;
import components.RetainedComponentEntryPoint;
import factories.IndexedFactory;
import generated.ComponentHolder;
import javax.inject.Provider;
import providers.ProviderCache;

public final class ActivityRetainedComponentImpl implements ActivityComponentEntryPoint, RetainedComponentEntryPoint, ComponentHolder {
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
    public final SingletonComponentImpl singletonComponentImpl;
    public final Provider retainedProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        // The provider is wrapped once here, so every request through this instance goes through
        // the same wrapper.
        retainedProvider = ProviderCache.wrap(new IndexedFactory(5));
    }
}
