package com.mimeza.fromm.star;

import com.mimeza.fromm.star.fcm.FcmMarker;

import generated.ComponentHolder;
import service.ServiceEntryPoint;

/**
 * Service-level component; its only state is the app-wide component passed in.
 */
public final class ServiceComponentImpl implements FcmMarker, ServiceEntryPoint, ComponentHolder {
    public final SingletonComponentImpl singletonComponentImpl;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
    }
}
