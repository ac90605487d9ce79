/*
 * Sits between the app-wide component and each activity component. It holds one
 * ProviderCache-wrapped provider for the retained lifecycle and hands out builders that make a new
 * ActivityComponentImpl for each Activity passed in.
 */
package com.mimeza.fromm.star;

import android.app.Activity;

import components.ActivityComponentEntryPoint;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import components.RetainedComponentEntryPoint;
import factories.IndexedFactory;
import generated.ComponentHolder;
import javax.inject.Provider;
import providers.ProviderCache;

public final class ActivityRetainedComponentImpl implements ActivityComponentEntryPoint, RetainedComponentEntryPoint, ComponentHolder, ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * Lets the anonymous builder below pass this component, because this inside it refers to the
     * builder.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
    public final SingletonComponentImpl singletonComponentImpl;
    public final Provider retainedProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        // Created once per retained component, so getActivityRetainedLifecycle() always reads
        // through the same wrapped provider.
        retainedProvider = ProviderCache.wrap(new IndexedFactory(5));
    }

    /** The lifecycle that Hilt clears when the activity is finished for good. */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast throws ClassCastException if the provider yields another type.
        return (ActivityRetainedLifecycle) retainedProvider.get();
    }

    /** Hilt's ActivityComponentManager builds each activity instance's component here. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // build() uses whatever Activity was set here last; if activity() was never
                // called, it passes null.
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponentImpl build() {
                // Each build makes a new activity component that shares this retained one.
                return new ActivityComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activity);
            }
        };
    }
}
