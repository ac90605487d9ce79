/*
 * Defines no members, so it contributes only a type to subclasses.
 */
package com.mimeza.fromm.domain.live.usecases;

public abstract class LiveResultBase {}
