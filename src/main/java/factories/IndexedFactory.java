package factories;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import javax.inject.Provider;

/** Builds a framework binding by its index: 5 is the ActivityRetainedLifecycle of a retained component. */
public final class IndexedFactory implements Provider<Object> {
    private final int index;

    public IndexedFactory(int index) {
        this.index = index;
    }

    @Override
    public Object get() {
        if (index == 5) {
            return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
        }
        throw new AssertionError(index);
    }
}
