/*
 * Holds no state or methods and cannot be instantiated directly.
 */
package com.mimeza.fromm.domain.live.usecases;

public abstract class LiveQueryBase {}
