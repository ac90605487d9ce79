/*
 * Abstract class without members, so only concrete subclasses can be created.
 */
package com.mimeza.fromm.domain.live.usecases;

public abstract class LiveSessionBase {}
