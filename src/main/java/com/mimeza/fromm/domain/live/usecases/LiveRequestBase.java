/*
 * Empty abstract base that gives subclasses a shared type and nothing else.
 */
package com.mimeza.fromm.domain.live.usecases;

public abstract class LiveRequestBase {}
