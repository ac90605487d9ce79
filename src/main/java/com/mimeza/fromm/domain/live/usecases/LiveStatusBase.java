/*
 * Has no members at all and is abstract, so only subclasses ever get instances.
 */
package com.mimeza.fromm.domain.live.usecases;

public abstract class LiveStatusBase {}
