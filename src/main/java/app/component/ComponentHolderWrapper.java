package app.component;

import dagger.hilt.internal.GeneratedComponentManager;

/** What holds the app graph's component manager (the application) hands out its component. */
public interface ComponentHolderWrapper extends GeneratedComponentManager<Object> {
}
