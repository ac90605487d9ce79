/*
 * Component for one service that keeps only the app-wide SingletonComponentImpl. The singleton's
 * service builder makes a new one per build and drops the Service it is given.
 */
package com.mimeza.fromm.star;

import com.mimeza.fromm.star.fcm.FcmMarker;

import dagger.hilt.android.components.ServiceComponent;
import generated.ComponentHolder;
import service.ServiceEntryPoint;

public final class ServiceComponentImpl implements FcmMarker, ServiceEntryPoint, ComponentHolder, ServiceComponent {
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
    }
}
