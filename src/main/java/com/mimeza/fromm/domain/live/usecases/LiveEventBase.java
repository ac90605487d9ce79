/*
 * Memberless abstract class, so subclasses inherit nothing beyond Object's behavior.
 */
package com.mimeza.fromm.domain.live.usecases;

public abstract class LiveEventBase {}
