package com.mimeza.fromm.star;

/**
 * Holds the application, which StarComponent reads as the Context for AppMeasurementInitializer.
 */
public final class ApplicationModule {
    public final StarApplication application;

    public ApplicationModule(StarApplication application) {
        this.application = application;
    }
}
