/*
 * Wraps Hilt's ApplicationComponentManager so callers reach the singleton component through
 * GeneratedComponentManager, with the given module supplying both the application context and the
 * module the component is built from.
 */
package app.component;

import com.mimeza.fromm.star.ApplicationModule;
import com.mimeza.fromm.star.SingletonComponentImpl;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/** The application's component manager: builds the app-wide component once, on first use. */
public final class ComponentManager implements GeneratedComponentManager<Object> {
    private final ApplicationComponentManager manager;

    public ComponentManager(ApplicationModule appModule) {
        // The lambda only captures appModule, so the constructor builds nothing and
        // SingletonComponentImpl is created later, inside the manager.
        manager = new ApplicationComponentManager(() -> new SingletonComponentImpl(new ApplicationContextModule(appModule.application), appModule));
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }
}
