/*
 * Holds one Application instance in a final field, set once at construction.
 */
package com.mimeza.fromm.star;

import android.app.Application;

public final class ApplicationModule {
    public final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }
}
