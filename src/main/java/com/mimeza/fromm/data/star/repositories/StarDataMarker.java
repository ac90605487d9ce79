package com.mimeza.fromm.data.star.repositories;

import kotlinx.coroutines.flow.Flow;

/**
 * The stored device id and push token, each read once ("" when absent).
 */
public interface StarDataMarker {
    Flow<String> getDeviceUuid();

    Flow<String> getPushToken();
}
