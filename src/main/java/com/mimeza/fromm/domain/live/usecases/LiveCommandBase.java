/*
 * Has no fields or methods and exists only to be subclassed, never instantiated.
 */
package com.mimeza.fromm.domain.live.usecases;

public abstract class LiveCommandBase {}
